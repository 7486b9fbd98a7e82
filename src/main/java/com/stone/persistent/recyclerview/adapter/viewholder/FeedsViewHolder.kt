/*
 * Builds a tab strip and a fragment pager for home categories once the category list arrives.
 * Construction stores the activity and asks a HomePresent for the tags. handleMessage stores the
 * list and passes it to addData, which creates one custom tab and one HomeTabFragment per category
 * and then wires up the pager. Tab selection moves the pager and page changes select the tab,
 * keeping the two in step.
 */
package com.stone.persistent.recyclerview.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.norbenex.goodsmodule.R
import com.norbenex.goodsmodule.mvp.model.bean.HomeTagModel
import com.norbenex.goodsmodule.mvp.present.HomePresent
import com.norbenex.goodsmodule.mvp.ui.fragment.HomeTabFragment

import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class FeedsViewHolder(itemView: View, activity: AppCompatActivity) : RecyclerView.ViewHolder(itemView) ,IView{
    private lateinit var  mViewPager: ViewPager2
    private lateinit var mTablayout: TabLayout
    private lateinit var tabList: List<HomeTagModel>
    private lateinit var context : AppCompatActivity
    /**
     * Message.what for the tag request; handleMessage acts only on replies carrying this value.
     */
    private var homeTag = 0

    /**
     * Filled in the same loop as the tabs, so titles[i], fragments[i] and tab i all refer to the
     * same category.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    init {
        mViewPager = itemView.findViewById<ViewPager2>(R.id.main_feeds_view_pager)
        mTablayout = itemView.findViewById<TabLayout>(R.id.main_feeds_tablayout)
        context = activity
        val present = HomePresent(ArtUtils.obtainAppComponentFromContext(context))
        present.homeTag(Message.obtain(this,homeTag))
    }
    /**
     * Must not run from init: it registers changeCallback, which is initialised after the init
     * block. Each call adds tabs, fragments and another tab listener without clearing earlier
     * ones.
     */
    private fun addData(tabList: List<HomeTagModel>) {
        val size = tabList.size
        for (i in 0 until size) {
            val homeTagModel = tabList[i]
            val tabAt = mTablayout.newTab()
            tabAt.customView = getTabView(homeTagModel, i)
            mTablayout.addTab(tabAt)
            titles.add(homeTagModel.cateName)
            // The fragment gets the category's type, name and id, with the id passed as a string.
            fragments.add(HomeTabFragment(homeTagModel.type,homeTagModel.cateName,""+homeTagModel.cateId))
        }

        mTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mViewPager.registerOnPageChangeCallback(changeCallback)
        // Hands out the prebuilt fragments by position, so the item count always equals the number
        // of tabs added.
        mViewPager.adapter = object : FragmentStateAdapter(context.supportFragmentManager, context.lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
    }

    private val changeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            //当页面滑动到position时，选中title[position]
            // getTabAt returns null for a position with no tab.
            mTablayout.getTabAt(position)?.select()
        }

    }

    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
        if (message.what == homeTag){
            // tabList must be set before addData, because getTabView reads this field's size to
            // find the last tab.
            tabList =  message.obj as List<HomeTagModel>
            addData(tabList)
        }
    }

    fun getTabView(homeTagModel: HomeTagModel, index: Int): View? {
        // Inflated with no parent because the view becomes a tab's custom view.
        val view = LayoutInflater.from(context).inflate(R.layout.home_tab_layout, null)
        val title = view.findViewById<TextView>(R.id.tv_text)
        title.text = homeTagModel.cateName
        val explain = view.findViewById<TextView>(R.id.tv_explain)
        explain.text = homeTagModel.subTag
        // The last tab hides its divider; with 4 categories, only index 3 gets GONE.
        if (index == tabList.size - 1) {
            val line = view.findViewById<View>(R.id.line)
            line.visibility = View.GONE
        } else {
            val line: View = view.findViewById<View>(R.id.line)
            line.visibility = View.VISIBLE
        }
        return view
    }
}
