/*
 * Shows a tabbed screen of video channels. onCreate binds the views and shows a waiting panel with
 * an antenna image when a network is connected, or an offline message otherwise. It builds the
 * tabs right away if RequestQueue already holds pending channels. It then requests a popular
 * channel list from the Dailymotion API on an IO scheduler and passes the result, on the main
 * thread, to VideoChannelsCallback. loadVideoTabs turns RequestQueue's pending list into one
 * ChannelVideosFragment page per item, each with a custom tab showing an icon and the first word
 * of its name.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity

import android.content.Intent
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.photovideo.photoeditor.videodownloader.R
import com.google.android.material.tabs.TabLayout
import java.util.regex.Pattern
import unnamed.FavouritePrefs
import unnamed.FragmentTabAdapter
import unnamed.ImageLoader
import unnamed.JsonConverterFactory
import unnamed.MainThreadScheduler
import unnamed.Preconditions
import unnamed.RequestQueue
import unnamed.RetrofitClient
import unnamed.RxCallAdapterFactory
import unnamed.Schedulers
import unnamed.VideoApi
import unnamed.VideoChannelsCallback
import unnamed.ChannelVideosFragment
import unnamed.VideosBaseActivity
import java.lang.Integer

class My_Videos_Activity : VideosBaseActivity() {
    /**
     * All these views are bound in onCreate after setContentView; since they are lateinit, reading
     * any of them before that throws.
     */
    lateinit var antennaIcon: ImageView
    lateinit var waitingLayout: RelativeLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var messageText: TextView
    lateinit var pleaseText: TextView
    lateinit var closeButton: LinearLayout
    lateinit var watchLaterIcon:ImageView
    lateinit var favouriteIcon: ImageView

    /**
     * Runs the activity's own back handling first, then returns whatever the base class's
     * handleBackPress returns.
     */
    override fun handleBackPress(): Boolean {
        onBackPressed()
        return super.handleBackPress()
    }
    /**
     * Requires RequestQueue's pending list to be non-empty, because with no items there is no tab
     * 0 and getTabAt(0)!! below throws. Pages and tabs share positions, so index i of the pending
     * list, of the adapter's fragmentName and of the tabs all refer to the same channel.
     */
    fun loadVideoTabs() {
        // Hides the waiting panel that onCreate showed while no channels were available.
        this.waitingLayout.visibility = View.INVISIBLE
        val adapter = FragmentTabAdapter(this, this.pagerFragmentManager())
        val pendingList = RequestQueue.getInstance().pending
        for ((index, video) in pendingList.withIndex()) {
            // Each fragment gets its channel and its position, and the channel name becomes the
            // page title that setupWithViewPager copies into the tab.
            adapter.addFragment(ChannelVideosFragment.prepare(video, index), video.name)
        }
        this.viewPager.adapter = adapter
        this.tabLayout.setupWithViewPager(this.viewPager)
        var index = 0
        while (index < this.tabLayout.tabCount) {
            val tabAt = tabLayout.getTabAt(index)
            // A fresh custom tab view is inflated for every tab and replaces the default title
            // view at the end of the loop.
            val view = LayoutInflater.from(adapter.context).inflate(R.layout.catagory_tablayout, null)
            val tabNameView = view.findViewById<TextView>(R.id.tabName)!!
            val nameString = adapter.fragmentName[index]
            val delimiter = Pattern.compile(" ")
            // Splitting on single spaces leaves the text before the first space as element 0, so
            // "Tv Shows" gives "Tv"; a name without spaces is used whole, and a leading space
            // gives an empty first word.
            val array = delimiter.split(nameString, 6)
            val list = array.asList()
            val firstWord = list[0]
            tabNameView.setText(firstWord)
            var tabIcon = view.findViewById<ImageView>(R.id.tabIcon)!!
            // The first word picks the icon through FavouritePrefs.equalsText with the flag true.
            // "tv" and "movies" share one drawable, and any word not listed, including an empty
            // one, falls back to the hit drawable.
            if (FavouritePrefs.equalsText(firstWord, "news", true)) {
                tabIcon.setImageResource(R.drawable.news)
            } else if (FavouritePrefs.equalsText(firstWord, "music", true)) {
                tabIcon.setImageResource(R.drawable.music)
            } else if (FavouritePrefs.equalsText(firstWord, "sports", true)) {
                tabIcon.setImageResource(R.drawable.sports)
            } else if (FavouritePrefs.equalsText(firstWord, "tv", true) || FavouritePrefs.equalsText(
                    firstWord,
                    "movies",
                    true
                )
            ) {
                tabIcon.setImageResource(R.drawable.tv_movies)
            } else if (FavouritePrefs.equalsText(firstWord, "tech", true)) {
                tabIcon.setImageResource(R.drawable.tech)
            } else if (FavouritePrefs.equalsText(firstWord, "gaming", true)) {
                tabIcon.setImageResource(R.drawable.gaming)
            } else if (FavouritePrefs.equalsText(firstWord, "travel", true)) {
                tabIcon.setImageResource(R.drawable.travel)
            } else if (FavouritePrefs.equalsText(firstWord, "kids", true)) {
                tabIcon.setImageResource(R.drawable.kids)
            } else if (FavouritePrefs.equalsText(firstWord, "lifestyle", true)) {
                tabIcon.setImageResource(R.drawable.lifestyle)
            } else if (FavouritePrefs.equalsText(firstWord, "comedy", true)) {
                tabIcon.setImageResource(R.drawable.comedy)
            } else if (FavouritePrefs.equalsText(firstWord, "animals", true)) {
                tabIcon.setImageResource(R.drawable.animal)
            } else if (FavouritePrefs.equalsText(firstWord, "media", true)) {
                tabIcon.setImageResource(R.drawable.media)
            } else {
                tabIcon.setImageResource(R.drawable.hit)
            }
            tabAt!!.customView = view
            index++
        }
        // Tab 0 is selected before the listener below is added, so this selection does not
        // underline its title; only later selections do.
        this.tabLayout.getTabAt(0)!!.select()
        this.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            // Underlines the selected tab's title by adding the underline paint flag while keeping
            // its other flags.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val textView = tab.customView!!.findViewById<TextView>(R.id.tabName)!!
                    textView.setPaintFlags(textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                }
            }

            // Clears only the underline bit. Every tab got a custom view in the loop above, so the
            // unchecked access holds for the tabs made here.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView!!.findViewById<TextView>(R.id.tabName)!!
                textView.setPaintFlags(textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
            }
        })
        // Keeps every channel page alive at once, so pages are not recreated when the user swipes
        // away from them.
        this.viewPager.setOffscreenPageLimit(pendingList.size)
        this.viewPager.setCurrentItem(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_videos)
    closeButton =findViewById(R.id.pevdclose)
        watchLaterIcon=findViewById(R.id.watch)

        favouriteIcon=findViewById(R.id.fav)

        closeButton.setOnClickListener {
            finish()
        }

        tabLayout = findViewById<TabLayout>(R.id.tabLayoutVideosActivity)!!
        viewPager = findViewById<ViewPager>(R.id.viewPagerVideosActivity)!!
        antennaIcon = findViewById<ImageView>(R.id.anntenna)!!
        waitingLayout = findViewById<RelativeLayout>(R.id.waiting_layout)!!
        pleaseText = findViewById<TextView>(R.id.please)!!
        messageText = findViewById<TextView>(R.id.msg)!!
// activeNetworkInfo is null when no network is active. Only a connected network shows the waiting
// panel; otherwise the message line is hidden and the prompt reports no connection.
var networkCheck = (getSystemService(
    "connectivity") as ConnectivityManager).activeNetworkInfo
        if (networkCheck != null && networkCheck.isConnected) {
        ImageLoader.with(this).load(Integer.valueOf(R.drawable.anntenna)).into(antennaIcon)
        this.waitingLayout.visibility = View.VISIBLE
    }

    else {
        this.messageText.visibility = View.INVISIBLE
        this.pleaseText.setText("Internet Not Connected")
    }
        // Tabs are built here only when channels are already pending, which also keeps
        // loadVideoTabs from running on an empty list.
        if (RequestQueue.getInstance().pending != null && RequestQueue.getInstance().pending.size != 0) {
            loadVideoTabs()
        }
        // Builds an API client for the Dailymotion base URL with a JSON converter and an Rx call
        // adapter whose calls run on Schedulers.io.
        val build = RetrofitClient.RetrofitBuilder()
        build.baseUrl("https://api.dailymotion.com/")
        val requestPraserFactory = JsonConverterFactory.create()
        Preconditions.checkNotNull(requestPraserFactory, "factory == null")
        build.converterFactories.add(requestPraserFactory)
        val callAdapter = RxCallAdapterFactory.createWithScheduler(Schedulers.io)
        Preconditions.checkNotNull(callAdapter, "factory == null")
        build.callAdapterFactories.add(callAdapter)
        // Requests the first page of up to 20 channels sorted by popularity, with only their
        // creation time, id and name fields; the result is observed on the main thread by a
        // VideoChannelsCallback that holds this activity.
        build.build().create(VideoApi::class.java).fetchList(object :
            HashMap<String, String>() {
            init {
                put("fields", "created_time,id,name")
                put("sort", "popular")
                put("page", "1")
                put("limit", "20")
            }
        }).observeOn(MainThreadScheduler.mainThread()).subscribe(VideoChannelsCallback(this))
        // Both icons open Downloaded_Video and differ only in the "type" extra: "Favourite" here
        // and "Watch Later" below.
        favouriteIcon.setOnClickListener {
            var intent = Intent(this@My_Videos_Activity, Downloaded_Video::class.java)
            intent.putExtra("type", "Favourite")
            startActivity(intent)
        }
        watchLaterIcon.setOnClickListener {
            var intent = Intent(this@My_Videos_Activity, Downloaded_Video::class.java)
            intent.putExtra("type", "Watch Later")
            startActivity(intent)

        }
        }

}
