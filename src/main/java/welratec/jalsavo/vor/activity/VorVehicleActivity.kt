/*
 * Shows fleet vehicles in two ViewPager tabs, available and on rent, and keeps a toolbar search
 * view pointed at the visible tab's adapter. Each resume fetches vehicle data through vtsService
 * and stores the full lists. Only the current page's list is then filtered by travelStatus and
 * pushed into its fragment, and both tab titles are updated with counts. setupViewPager must fill
 * mFragmentList in onCreate before any filtering or search binding, because those steps cast
 * entries by index.
 */
package welratec.jalsavo.vor.activity

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import api.BaseObserver
import com.welratec.manager.R
import app.binding.VorVehicleBinding as ActivityVorVehicleBinding
import app.api.ApiResponse
import app.ui.BaseActivity
import welratec.jalsavo.models.VorDashboardAndVehicleModel
import welratec.jalsavo.widget.MySearchView
import vor.CustomizedReportViewModel
import app.vor.vehicle.VorAvailableVehicleFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VorVehicleActivity :
    BaseActivity<ActivityVorVehicleBinding>(ActivityVorVehicleBinding::inflate), ViewPager.OnPageChangeListener {

    /**
     * Full, unfiltered lists from the last successful response; both are replaced on each success
     * and filtered per page on demand.
     */
    private lateinit var alVehicleList: ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity>
    private lateinit var alVehicleListOnRent: ArrayList<VorDashboardAndVehicleModel.VehicleDataEntityOnRent>
    private var searchView: MySearchView? = null
    /**
     * Index of the tab to reselect after a load. It starts from the "vorStatusType" extra (default
     * 0) and then follows page changes.
     */
    private var statusType = 0
    /**
     * Shared with VehiclePagerAdapter. Index 0 must be VorAvailableVehicleFragment and index 1
     * CustomizedReportViewModel, since the casts below rely on that order.
     */
    private val mFragmentList = ArrayList<Fragment>()

    private val availableStatus = "Available"
    private val rentStatus = "Rent"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        alVehicleList = ArrayList()
        alVehicleListOnRent = ArrayList()
        setupToolbar()
        setTitle3(getString(R.string.vehicle))
        if (intent.extras != null) {
            statusType = intent.getIntExtra("vorStatusType", 0)
        }
        setupViewPager(binding.viewPager)
        // With only two pages, a limit of 1 keeps the hidden page attached.
        binding.viewPager.offscreenPageLimit = 1;
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = VehiclePagerAdapter(supportFragmentManager)
        // Reuses a fragment the FragmentManager restored under the
        // "android:switcher:<pagerId>:<position>" tag FragmentPagerAdapter uses. After recreation,
        // the list then holds the attached fragments rather than fresh, unattached instances.
        // Titles show [0] until data arrives.
        adapter.addFragment(supportFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:0") ?: VorAvailableVehicleFragment(), "${getString(R.string.available)} [0]")
        adapter.addFragment(supportFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:1") ?: CustomizedReportViewModel(), "${getString(R.string.on_rent)} [0]")
        viewPager.adapter = adapter
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        searchView = menu!!.findItem(R.id.menu_search).actionView as MySearchView
        // Binds search to the visible page as soon as the view exists.
        updateSearchAdapter(binding.viewPager.currentItem)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Keeps statusType, the search adapter and the page's list in step with the selected page.
     */
    override fun onPageSelected(position: Int) {
        statusType = position
        updateSearchAdapter(position)
        filterVehicleList(position)

    }

    override fun onPageScrollStateChanged(state: Int) {

    }


    /**
     * Before the menu is created, searchView is null and nothing changes; onCreateOptionsMenu
     * rebinds it later.
     */
    private fun updateSearchAdapter(position: Int) {
        if (position == 0) {
            searchView?.let {
                val fragment = mFragmentList[0] as VorAvailableVehicleFragment
                it.adapter = fragment.availableVehicleAdapter!!
            } ?: return
        } else {
            searchView?.let {
                val fragment = mFragmentList[1] as CustomizedReportViewModel
                it.adapter = fragment.getOnRentVehicleAdapter()!!
            } ?: return
        }
    }


    override fun onResume() {
        super.onResume()
        // Recreates the menu, so onCreateOptionsMenu runs again and rebinds search after resume.
        invalidateOptionsMenu()
        loadVehicleData()
    }


    private fun loadVehicleData() {
        // The request is sent only when isLocationEnabled() is true; otherwise only the
        // no_internet message is shown.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getLiveTrackingOnVehicleOnRent(
                session.userId,
                "Open", "2323", "Overview", session.getCompanyId(), "0"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<VorDashboardAndVehicleModel>>(this@VorVehicleActivity) {
                    private fun selectCurrentTab(activity: VorVehicleActivity) {
                        activity.binding.tabLayout.getTabAt(
                            statusType
                        )?.select()
                    }

                    // Posting to the pager delays the tab selection until queued layout work has
                    // run. For example, a launch with vorStatusType 1 ends with the on-rent tab
                    // selected after loading.
                    override fun onComplete() {
                        super.onComplete()
                        binding.viewPager.post { selectCurrentTab(this@VorVehicleActivity) }
                    }

                    override fun onSuccess(response: ApiResponse<VorDashboardAndVehicleModel>) {
                        try {
                            // Lists are cleared first. If data is null, they stay empty, and the
                            // fragments and titles are left untouched.
                            alVehicleList = ArrayList()
                            alVehicleListOnRent = ArrayList()
                            response.data?.let {
                                alVehicleList = it.vehicleData!!
                                // A missing on-rent list becomes empty, so filtering on page 1
                                // sees no vehicles.
                                alVehicleListOnRent = it.vehicleDataOnRent ?: ArrayList()
                                // Only the current page is filtered here; the other page is
                                // filtered when onPageSelected fires for it.
                                filterVehicleList(binding.viewPager.currentItem)
                                binding.tabLayout.getTabAt(
                                    0
                                )?.text =
                                    "${getString(R.string.available)} [${it.status?.available}]"
                                binding.tabLayout.getTabAt(
                                    1
                                )?.text = "${getString(R.string.on_rent)} [${it.status?.rent}]"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // On failure the saved tab is also reselected, so the position survives an
                        // error.
                        binding.viewPager.post { selectCurrentTabOnError(this@VorVehicleActivity) }

                    }

                    private fun selectCurrentTabOnError(activity: VorVehicleActivity) {
                        activity.binding.tabLayout.getTabAt(
                            statusType
                        )?.select()
                    }

                })
        } else {
            showMessage(getString(R.string.no_internet))
        }
    }


    private fun filterVehicleList(position: Int) {
        // Does nothing until setupViewPager has added the fragments.
        if (mFragmentList.size > 0) {
            // Matching ignores case. For example, vehicles with travelStatus "available", "Rent"
            // and "AVAILABLE" give page 0 two entries.
            if (position == 0) {
                val dashboardVehicleList =
                    ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity>()
                alVehicleList.forEach { vehicleDataEntity ->
                    if (vehicleDataEntity.travelStatus.equals(
                            availableStatus,
                            true
                        )
                    ) {
                        dashboardVehicleList.add(vehicleDataEntity)
                    }
                }
                (mFragmentList[0] as VorAvailableVehicleFragment).setVehicleList(
                    dashboardVehicleList
                )
            } else {
                // Page 1 keeps only on-rent entries whose travelStatus equals "Rent", ignoring
                // case.
                val dashboardVehicleListOnRent =
                    ArrayList<VorDashboardAndVehicleModel.VehicleDataEntityOnRent>()
                alVehicleListOnRent.forEach { vehicleDataEntityOnRent ->
                    if (vehicleDataEntityOnRent.travelStatus.equals(
                            rentStatus,
                            true
                        )
                    ) {
                        dashboardVehicleListOnRent.add(vehicleDataEntityOnRent)
                    }
                }

                (mFragmentList[1] as CustomizedReportViewModel).setOnRentVehicleList(
                    dashboardVehicleListOnRent
                )
            }
        }
    }


    /**
     * Page titles are private, but fragments live in the activity's mFragmentList, so addFragment
     * must be used to keep both lists the same length.
     */
    inner class VehiclePagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val pageTitles = ArrayList<String>()


        /**
         * The count follows the shared fragment list, so the pager has exactly as many pages as
         * fragments added.
         */
        override fun getCount(): Int = mFragmentList.size

        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }


        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            pageTitles.add(title)
        }
    }


}
