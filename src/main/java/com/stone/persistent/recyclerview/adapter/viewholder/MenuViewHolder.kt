/*
 * Sets up a row holding a horizontally paged menu whose pages come from MenuPagerAdapter, with a
 * ViewPagerIndicator bound to the same pager.
 */
package com.stone.persistent.recyclerview.adapter.viewholder

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.norbenex.goodsmodule.R
import com.stone.persistent.recyclerview.adapter.MenuPagerAdapter
import com.stone.persistent.recyclerview.widget.ViewPagerIndicator

class MenuViewHolder(itemView: View, activity: AppCompatActivity) : RecyclerView.ViewHolder(itemView) {
    init {
        val mMenuViewPager = itemView.findViewById<ViewPager2>(R.id.home_menu_viewpager2)
        // Keeps one page on each side of the current one created and laid out.
        mMenuViewPager.offscreenPageLimit = 1
        mMenuViewPager.adapter = MenuPagerAdapter(activity)

        val indicator = itemView.findViewById<ViewPagerIndicator>(R.id.home_menu_indicator)
        indicator.setViewPager2(itemView.findViewById<ViewPager2>(R.id.home_menu_viewpager2), 1)
    }


}
