package apilog

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The refresh timer of the polling screens (live tracking, dashboard, job map, commands). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimerViewModelTest {

    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun ticksAtOnceThenEveryPeriodAndARestartCountsAgain() {
        val timer = TimerViewModel()
        val ticks = ArrayList<Long?>()
        timer.timerLiveData.observeForever { ticks.add(it) }

        timer.start(0, 30_000L)
        looper.idle()
        assertEquals(listOf<Long?>(0L), ticks)
        // A screen clears the tick once handled; the next one comes a period later.
        timer.timerLiveData.value = null
        looper.idleFor(Duration.ofSeconds(29))
        assertEquals(listOf(0L, null), ticks)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(0L, null, 1L), ticks)

        timer.startTimer(10_000L, 30_000L)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(0L, ticks.last())
        timer.stop()
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals(4, ticks.size)
        assertNull(ticks[1])
    }
}
