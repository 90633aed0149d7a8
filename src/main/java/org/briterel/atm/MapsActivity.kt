/*
 * Runs the main map screen. Once the map fragment reports ready, it restores the saved camera, map
 * type and traffic layer, sets up a ClusterManager with AtmRenderer for the markers, and on each
 * camera idle hands the visible bounds to a BoundsTileLoader on a background thread. Startup order
 * matters: onCreate either asks for location permission first or goes straight to initConsent,
 * which requests the map and then, depending on stored or fetched consent, starts banner ads.
 * Button callbacks toggle the navigation, search and more panels and switch map options. onPause
 * writes the camera, options, ad start time and consent status to the settings preferences that
 * onCreate and onMapReady read back.
 */
package org.briterel.atm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.maps.android.clustering.ClusterManager

import app.render.FormLoadErrorListener
import app.render.ConsentUpdateErrorListener

import listeners.ConsentUpdateListener
import listeners.AtmItemClickListener

import app.map.handlers.AtmRenderer
import app.map.handlers.AtmItem
import app.map.handlers.AtmPoint
import app.map.handlers.AdLoadCallback
import app.map.handlers.SearchEditorActionListener
import app.map.handlers.ConsentFormListener
import app.map.handlers.BoundsTileLoader

import kotlin.concurrent.thread

class MapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMyLocationChangeListener {
    lateinit var googleMap: GoogleMap
    /**
     * Assigned only in onMapReady, together with clusterRenderer, so any code that touches either
     * must run after the map is ready.
     */
    lateinit var clusterManager: ClusterManager<AtmItem>
    lateinit var clusterRenderer: AtmRenderer
    lateinit var markers: ArrayList<AtmPoint>
    @JvmField var loadedSouth = 0
    @JvmField var loadedNorth = 0
    @JvmField var loadedWest = 0
    @JvmField var loadedEast = 0
    /**
     * Refreshed on every camera idle before the loader thread starts.
     */
    lateinit var bounds: LatLngBounds
    /**
     * Turns true at the end of onMapReady; onPause saves settings only after that, so an early
     * pause never reads an unassigned googleMap.
     */
    var mapReady: Boolean = false
    lateinit var pref: SharedPreferences
    lateinit var navLayout: LinearLayout
    lateinit var searchLayout: LinearLayout
    lateinit var moreLayout: LinearLayout
    lateinit var butShow: ImageView
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Index into both mapsSources and mapsSourcesLabels, kept in 0..3 by butSourceClick and saved
     * as "source".
     */
    var mapSource: Int = 0
    var traffic: Boolean = false
    lateinit var adLayout: RelativeLayout
    var adView: AdView? = null
    /**
     * Set once in initAds and never cleared; every adView!! in this class sits behind this flag or
     * behind initAds itself.
     */
    var adInited: Boolean = false
    /**
     * Becomes true only in onAdLoaded, so loadBannerAd shows the layout only after a first ad has
     * arrived.
     */
    var adCanShow: Boolean = false
    /**
     * Epoch milliseconds before which loadBannerAd does nothing; defaults to five minutes after
     * launch and is then kept in preferences.
     */
    var adStart: Long = 0
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    lateinit var consentInformation: ConsentInformation
    /**
     * Holds "", "obtained", "notrequired" or "required"; only the middle two count as consent in
     * hasConsent and initConsent.
     */
    var consentStatus: String = ""
    /**
     * Row index into mapsLinks, or -1 when no row applies, in which case butAppsClick shows a
     * toast instead of opening anything.
     */
    @JvmField var selectedMap = -1
    /**
     * Always enabled, so back first closes an open search or more panel and only finishes the
     * activity when both are already hidden.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (searchLayout.visibility == View.VISIBLE || moreLayout.visibility == View.VISIBLE) {
                searchLayout.visibility = View.GONE
                moreLayout.visibility = View.GONE
            } else {
                finish()
            }
        }
    }
    /**
     * Each row holds a web page at index 0 and an app package name at index 1; butAppsClick
     * launches the package or falls back to a page or store link.
     */
    val mapsLinks = arrayOf(
	arrayOf<String>("http://maps.example/maps/malaysia.html", "org.briterel.malaysia"),
	arrayOf<String>("http://maps.example/maps/thailand.html", "org.briterel.thailand"),
	arrayOf<String>("http://maps.example/maps/hong-kong.html", "org.briterel.hongkong"),
	arrayOf<String>("http://maps.example/maps/dominicana-haiti.html", "org.briterel.dominicana"),
	arrayOf<String>("http://maps.example/maps/mumbai.html", "org.briterel.mumbai"),
	arrayOf<String>("http://maps.example/maps/tokyo.html", "org.briterel.tokyo"),
	arrayOf<String>("http://maps.example/maps/french-riviera.html", "org.briterel.frenchriviera")
    )
    val mapsBounds = arrayOf(
	doubleArrayOf(99.2, 0.0, 119.7, 7.5),
	doubleArrayOf(97.2, 5.5, 105.7, 20.6),
	doubleArrayOf(113.8, 22.1, 114.5, 22.6),
	doubleArrayOf(-85.3, 9.95, -59.1, 27.1),
	doubleArrayOf(72.72, 18.5, 73.45, 19.51),
	doubleArrayOf(139.61, 35.55, 139.95, 35.78),
	doubleArrayOf(5.3, 42.96, 7.62, 43.9)
    )
    /**
     * Order must match mapsSourcesLabels, since one index picks both the map type and its toast
     * label.
     */
    var mapsSources = intArrayOf(GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN)
    var mapsSourcesLabels = arrayOf("Basic", "Satellite", "Hybrid", "Topographic")

    // Shows the distance from the received location to the marker
    class MarkerCallback(private val marker: Marker, private val activity: MapsActivity) : (Location?) -> Unit {
        override fun invoke(location: Location?) {
            if (location != null) {
                val res: FloatArray = FloatArray(1)
                // distanceBetween writes the distance in meters into res[0]; a null location from
                // the caller is ignored.
                Location.distanceBetween(location.latitude, location.longitude, marker.position.latitude, marker.position.longitude, res)
                activity.showDistance(res[0])
            }
        }
    }

    /**
     * Finds the nearest drawn marker, counting both single items and cluster markers, highlights
     * it and shows its distance.
     */
    override fun onMyLocationChange(location: Location) {
        val points: ArrayList<Marker> = ArrayList()

        points.addAll(clusterManager.markerCollection.markers)
        points.addAll(clusterManager.clusterMarkerCollection.markers)

        var minMarker: Marker? = null
        // minLen stays 0 when there are no markers, and showDistance ignores 0, so no toast
        // appears in that case.
        var minLen = 0f
        for (marker in points) {
            val res: FloatArray = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, marker.position.latitude, marker.position.longitude, res)
            // The null check lets the first marker set the baseline; on equal distances the
            // earlier marker wins because the comparison is strict.
            if ((minMarker == null) || (res[0] < minLen)) {
                minLen = res[0]
                minMarker = marker
            }
        }
        if (minMarker != null) {
            clusterRenderer.highlightMarker(minMarker)
	}
	showDistance(minLen)
    }

    /**
     * Distances above 1000 m are rounded to whole km with Math.rint, others to whole meters: 1500f
     * gives "2 km to the ...", 2500f also gives "2 km" because rint rounds halves to even, and
     * exactly 1000f gives "1000 meters". Zero or negative distances show nothing.
     */
    fun showDistance(distance: Float) {
	if (distance > 0f) {
            var r = " to the " + getString(R.string.item)
            if (distance > 1000f)
		r = (Math.rint((distance / 1000).toDouble()).toInt()).toString() + " km" + r
            else
		r = (Math.rint(distance.toDouble()).toInt()).toString() + " meters" + r
            Toast.makeText(this, r, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = true
        try {
            // The client is fetched before the call that can throw, so locationClient is set even
            // without permission; only the my-location layer and its listener stay off.
            this.locationClient = LocationServices.getFusedLocationProviderClient(this)
            this.googleMap.isMyLocationEnabled = true
            this.googleMap.uiSettings.isMyLocationButtonEnabled = false
            this.googleMap.setOnMyLocationChangeListener(this)
        } catch (e: SecurityException) {
            println("No location permissons")
        }
        this.googleMap.setOnCameraIdleListener(this)
        if (pref.contains("lat") && pref.contains("lon")) {
            // Coordinates are stored as raw long bits because SharedPreferences has no double
            // type; onPause writes them with doubleToRawLongBits, so the round trip is exact.
            val latitude = java.lang.Double.longBitsToDouble(pref.getLong("lat", 0))
            val longitude = java.lang.Double.longBitsToDouble(pref.getLong("lon", 0))
            val zoom = pref.getFloat("zoom",  0f)
            val bearing = pref.getFloat("bearing",  0f)
            val tilt = pref.getFloat("tilt",  0f)
            // The saved index is used directly on mapsSources and relies on onPause having stored
            // a value produced by butSourceClick.
            mapSource = pref.getInt("source",  0)
            this.googleMap.mapType = mapsSources[mapSource]
            traffic = pref.getBoolean("traffic",  false)
            this.googleMap.isTrafficEnabled = traffic
            val targetLocation = LatLng(latitude, longitude)
            val cameraPosition = CameraPosition(targetLocation, zoom, tilt, bearing)
            this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        } else {
            // Default position until the current location is known
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(37.773972, -122.431297)))
            // Re-get location again
            moveToCurrentLocation()
        }

        // The renderer needs both the map and the manager, so it is built after the manager and
        // installed before any items can render.
        clusterManager = ClusterManager<AtmItem>(this, this.googleMap)
        clusterRenderer = AtmRenderer(this, googleMap, clusterManager)
        clusterManager.setRenderer(clusterRenderer)
        clusterManager.setOnClusterItemClickListener(AtmItemClickListener(this))

        // Making the manager the map's marker click listener routes taps on items to
        // AtmItemClickListener.
        this.googleMap.setOnMarkerClickListener(clusterManager)

        // Set last, so onPause only saves once the camera is placed and every field above is
        // assigned.
        mapReady = true
	navLayout.visibility = View.VISIBLE
    }

    override fun onCameraIdle() {
	// The visible region is read here, on the thread that calls onCameraIdle, and stored in bounds
	// before the loader thread starts.
	bounds = googleMap.projection.visibleRegion.latLngBounds
	val tileLoader = BoundsTileLoader(this)
	// Each idle event starts a new thread with the loader as its block; earlier loader threads are
	// not stopped.
	thread(block = tileLoader)
    }

    // func to show the banner ad once the ad start time has passed
    fun loadBannerAd() {
        // Needs initAds to have run and adStart to be past. If no ad has loaded yet, the layout
        // stays hidden until onAdLoaded shows it.
        if ((adInited) && (System.currentTimeMillis() > adStart)) {
            if (adCanShow) adLayout.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            adView!!.loadAd(adRequest)
        }
    }

    fun initAds() {
        // The guard keeps the SDK setup, the listener registration and the first load to a single
        // run.
        if (!adInited) {
            // Register the test device and initialize the Google Mobile Ads SDK
            val testDeviceIds = listOf("D235428846BBEEDD73AFAA3ABF75AB45")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(this, AdLoadCallback())
            adInited = true
            adView = findViewById<View>(R.id.adView) as AdView
            adView!!.adListener = object : AdListener() {
		override fun onAdLoaded() {
                    adCanShow = true
                    // An ad that finishes loading in landscape sets adCanShow but leaves the
                    // banner hidden until a portrait change calls loadBannerAd.
                    if (this@MapsActivity.orientation == Configuration.ORIENTATION_PORTRAIT) {
			adLayout.visibility = View.VISIBLE
                    }
                }
            }
            loadBannerAd()
        }
    }

    fun hasConsent(): Boolean {
	// An UNKNOWN status leaves consentStatus as it was, so the result can come from a value read
	// earlier from preferences. Only "obtained" or "notrequired" make the result true.
	if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) consentStatus = "obtained"
        else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) consentStatus = "notrequired"
        else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) consentStatus = "required"
        return (consentStatus != "") && (consentStatus != "required")
    }

    /**
     * Always requests the map first. A stored "obtained" or "notrequired" skips the consent SDK
     * entirely; otherwise consentInformation is fetched here, the only place it is assigned, so
     * hasConsent must not run before this branch.
     */
    fun initConsent() {
	// Obtain the SupportMapFragment and get notified when the map is ready to be used.
	val mapFragment = getSupportFragmentManager().findFragmentById(R.id.map) as SupportMapFragment
	mapFragment.getMapAsync(this)
	consentStatus = pref.getString("consent", "")!!
	if ((consentStatus != "") && (consentStatus != "required")) {
	    initAds()
	} else {
	    val params: ConsentRequestParameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            if (hasConsent()) initAds()
            else consentInformation.requestConsentInfoUpdate(this, params, ConsentUpdateListener(this), ConsentUpdateErrorListener())
        }
    }

    fun loadConsentForm() {
        // The form is handed to ConsentFormListener together with this activity; load failures go
        // to FormLoadErrorListener.
        UserMessagingPlatform.loadConsentForm(this, ConsentFormListener(this), FormLoadErrorListener())
    }

    // callback for map find button
    fun butFindClick(view: View) {
	if (searchLayout.visibility == View.VISIBLE) {
	    searchLayout.visibility = View.GONE
	} else {
	    searchLayout.visibility = View.VISIBLE
	}
    }

    // callback for map follow button
    fun butFollowClick(view: View) {
        if (hasLocationPermission()) {
            moveToCurrentLocation()
        } else {
	    // Request code 2 marks a follow request, so onRequestPermissionsResult moves the camera
	    // once either location permission is granted.
	    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), 2)
        }
    }

    // callback for map hide button
    fun butHideClick(view: View) {
        // A first press closes any open panel; a press with none open hides the nav bar and shows
        // butShow, which butShowClick reverses.
        if ((searchLayout.visibility == View.VISIBLE) || (moreLayout.visibility == View.VISIBLE)) {
            searchLayout.visibility = View.GONE
            moreLayout.visibility = View.GONE
        } else {
            navLayout.visibility = View.GONE
	    butShow.visibility = View.VISIBLE
        }
    }

    // callback for map source button
    fun butSourceClick(view: View) {
        // Cycles with wrap-around: from 3 (Topographic) the index goes to 4, is reset to 0, and
        // the toast reads "Basic Map".
        mapSource += 1
        if (mapSource >= mapsSources.size) {
	    mapSource = 0
        }
        googleMap.mapType = mapsSources[mapSource]
	Toast.makeText(this, mapsSourcesLabels[mapSource] + " Map", Toast.LENGTH_SHORT).show()
    }

    fun butAppsClick(view: View) {
	if (selectedMap >= 0) {
	    // A launch intent exists only when that package is installed; otherwise a view intent
	    // opens the store page for installer code 1, or else the row's web page.
	    var intent = getPackageManager().getLaunchIntentForPackage(mapsLinks[selectedMap][1])
	    if (intent == null) {
		intent = Intent(Intent.ACTION_VIEW)
		intent.setData(Uri.parse(if (getInstallerCode() == 1) "market://details?id=" + mapsLinks[selectedMap][1] else mapsLinks[selectedMap][0]))
            }
	    startActivity(intent)
	} else {
	    Toast.makeText(this, "No 3D map for this region", Toast.LENGTH_LONG).show()
	}
    }

    // callback for map traffic button
    fun butTrafficClick(view: View) {
        traffic = !traffic
        googleMap.isTrafficEnabled = traffic
        if (traffic) Toast.makeText(this, "Traffic Map", Toast.LENGTH_SHORT).show()
    }

    // callback for more button
    fun butMoreClick(view: View) {
        if (moreLayout.visibility == View.VISIBLE) {
            moreLayout.visibility = View.GONE
        } else {
            // The vote button is only revealed for installer code 1 and is not hidden again here.
            if (getInstallerCode() == 1) (findViewById<View>(R.id.buttonVote) as Button).visibility = View.VISIBLE
            moreLayout.visibility = View.VISIBLE
        }
    }

    // callback for privacy policy
    fun butPrivacyClick(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/maps-privacy-policy.html")))
        moreLayout.visibility = View.GONE
    }

    // callback for share
    fun butShareClick(view: View) {
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_TEXT, "ATM near me http://atm.example")
        // Any exception while starting the chooser is swallowed, and the panel closes either way.
        try {
            startActivity(Intent.createChooser(sendIntent, "Share This App"))
        } catch (ex: Exception) {
        }
        moreLayout.visibility = View.GONE
    }

    // callback for vote button
    fun butVoteClick(view: View) {
	// Opens this app's own store page through the market scheme.
	startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())))
        moreLayout.visibility = View.GONE
    }

    // callback for show layout button
    fun butShowClick(view: View) {
	navLayout.visibility = View.VISIBLE
	butShow.visibility = View.GONE
    }

    // callback for website button
    fun butWebClick(view: View) {
	startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://atm.example")))
        moreLayout.visibility = View.GONE
    }

    // func to handle orientation change
    override fun onConfigurationChanged(newConfig: Configuration) {
	super.onConfigurationChanged(newConfig)
	orientation = newConfig.orientation
	// Portrait enables and resumes the banner if ads were set up, and reloads it only once adStart
	// has passed. Landscape hides the banner and pauses it, but only if ads were set up.
	if (orientation == Configuration.ORIENTATION_PORTRAIT) {
	    if (adInited) {
		adView!!.setEnabled(true)
		adView!!.resume()
	    }
	    loadBannerAd()
	} else {
	    adLayout.visibility = View.GONE
	    if (adInited) {
		adView!!.setEnabled(false)
		adView!!.pause()
	    }
	}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
	super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)

	adLayout = findViewById<View>(R.id.adLayout) as RelativeLayout
        navLayout = findViewById<View>(R.id.navLayout) as LinearLayout
        searchLayout = findViewById<View>(R.id.searchLayout) as LinearLayout
        moreLayout = findViewById<View>(R.id.moreLayout) as LinearLayout
	butShow = findViewById<View>(R.id.buttonShow) as ImageView

	// Read at start so onAdLoaded and onConfigurationChanged compare against the real orientation,
	// not the portrait default.
	orientation = getResources().getConfiguration().orientation

	pref = getSharedPreferences("settings", Context.MODE_PRIVATE)
        // The default is computed again on each launch until onPause first stores it, so the five
        // minutes count from the launch whose pause first saved settings.
        adStart = pref.getLong("adstart", System.currentTimeMillis() + 5 * 60 * 1000) // Display ads after 5 minutes

	// Permission is asked for only when there is no saved position and neither location permission
	// is held; then initConsent, and with it the map, waits for the result with request code 1.
	if (!pref.contains("lat") && !hasLocationPermission()) {
	  ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        } else {
	    initConsent()
        }

	// Attach listener to search request
	val searchEdit = findViewById<View>(R.id.editFind) as EditText
	searchEdit.setOnEditorActionListener(SearchEditorActionListener(searchEdit, this));

	// Registered with this activity as lifecycle owner, so the callback is active only while the
	// activity is started.
	onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
	// Code 1 continues startup whether or not permission was granted; any other code comes from
	// the follow button and only moves the camera once permission is held.
	if (requestCode == 1) {
	    initConsent()
	} else {
	    if (hasLocationPermission()) {
		moveToCurrentLocation()
	    }
	}
    }

    override fun onResume() {
        super.onResume()
        // adView stays null until initAds runs, so the safe call skips resume before that.
        adView?.resume()
    }

    override fun onPause() {
        super.onPause()
	adView?.pause()

	// Save settings once the map is ready
	if (mapReady) {
	    val editPref = pref.edit()
	    val target = googleMap.cameraPosition
	    // Raw long bits keep the exact double, matching the longBitsToDouble read in onMapReady.
	    editPref.putLong("lat", java.lang.Double.doubleToRawLongBits(target.target.latitude))
	    editPref.putLong("lon", java.lang.Double.doubleToRawLongBits(target.target.longitude))
	    editPref.putFloat("zoom", target.zoom)
	    editPref.putFloat("bearing", target.bearing)
	    editPref.putFloat("tilt", target.tilt)
	    editPref.putInt("source", mapSource)
	    editPref.putBoolean("traffic", traffic)
	    // adstart is written only once, so later launches keep the first deadline instead of
	    // pushing it back.
	    if (!pref.contains("adstart")) {
		editPref.putLong("adstart", adStart)
            }
	    // Saving the status lets initConsent skip the consent SDK on the next start when it reads
	    // "obtained" or "notrequired".
	    editPref.putString("consent", consentStatus)
	    editPref.apply()
	}
    }

    override fun onDestroy() {
	// The banner is destroyed before the activity's own teardown runs.
	adView?.destroy()
	super.onDestroy()
    }

    fun hasLocationPermission(): Boolean {
	// Either fine or coarse (approximate) permission is enough for this to be true.
	return (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || 
	    (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    // Move camera to the last known location
    fun moveToCurrentLocation() {
        try {
	    // locationClient is assigned in onMapReady before this can run. A null last location does
	    // nothing. The camera keeps its current zoom and tilt but takes the device bearing.
	    locationClient!!.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
		    googleMap.isMyLocationEnabled = true
                    val target = googleMap.cameraPosition
		    val latLng = LatLng(location.getLatitude(), location.getLongitude())
                    val bearing = location.bearing
                    val cameraPosition: CameraPosition = CameraPosition(latLng, target.zoom, target.tilt, bearing)
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }
	    }
        } catch (e: SecurityException) {
            println("No location permissons")
        }
    }

    /**
     * Returns 0 when no installer is recorded, 1 for com.android.vending, 2 for the other listed
     * package and 3 for anything else. API 30 and newer use getInstallSourceInfo; older versions
     * use the deprecated call.
     */
    fun getInstallerCode(): Int {
        var installerPackageName: String? = null
        val mPackageName = packageName
        val mPackageManager = packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
	    installerPackageName = mPackageManager.getInstallSourceInfo(mPackageName).installingPackageName;
        } else {
	    @Suppress("DEPRECATION")
	    installerPackageName = mPackageManager.getInstallerPackageName(mPackageName)
        }

	if (installerPackageName == null) return 0
	if (installerPackageName == "com.android.vending") return 1
	if (installerPackageName == "com.amazon.venezia") return 2
	return 3
    }

    companion object {
	// Decodes a coordinate: letters 'a'..'m' stand for '-', '.', '/' and the digits, and the text is reversed
	@JvmStatic
	fun parseCoordinate(activity: MapsActivity, str: String?): Double {
	    if (str == null) return 0.0;
            val sb: StringBuffer = StringBuffer("")
            for (i in 0..str.length-1) {
                var c = str.get(i).code
                if ((c >= 97) && (c<110)) c -= 52
                sb.append(c.toChar())
            }
            return (sb.reverse().toString()).toDouble()
        }
    }

}
