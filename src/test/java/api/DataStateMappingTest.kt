package api

import app.api.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DataStateMappingTest {

    private fun response(json: String): ApiResponse<String> =
        Gson().fromJson(json, object : TypeToken<ApiResponse<String>>() {}.type)

    @Test
    fun aSuccessWithDataCarriesTheData() {
        val state = response("""{"RESULT":"SUCCESS","MSG":"ok","DATA":"rows"}""").toDataState()
        assertEquals("rows", (state as DataState.Success).data)
    }

    @Test
    fun aSuccessWithoutDataAndAFailureCarryTheServersMessage() {
        val empty = response("""{"RESULT":"SUCCESS","MSG":"No data"}""").toDataState()
        val failed = response("""{"RESULT":"FAIL","MSG":"Wrong password"}""").toUiState()
        assertEquals("No data", (empty as DataState.Failure).message)
        assertTrue((failed as UiState.Failure).exception !is IllegalStateException)
        assertEquals("Wrong password", failed.message)
    }
}
