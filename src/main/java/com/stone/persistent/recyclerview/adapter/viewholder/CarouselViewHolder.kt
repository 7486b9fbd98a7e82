/*
 * Shows a self-turning image banner inside a RecyclerView row. Construction asks a HomePresent for
 * the carousel list, tagged with bannerTag. The presenter's reply arrives in handleMessage, which
 * keeps the full list for clicks and scrolling and gives the adapter only each entry's image URL.
 * A click opens the entry at the banner's current page, and scrolling recolours the header from
 * that entry's colour.
 */
package com.stone.persistent.recyclerview.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.norbenex.basemodule.basevo.PublicIntentVo
import com.norbenex.basemodule.utils.PublicModelItentUtils
import com.norbenex.goodsmodule.R
import com.norbenex.goodsmodule.mvp.model.bean.HomeHeaderColor
import com.norbenex.goodsmodule.mvp.present.HomePresent
import com.norbenex.goodsmodule.mvp.ui.adapter.BannerAdapter
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView

import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

class CarouselViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) ,IView {
    /**
     * Message.what value that ties a presenter reply to this holder's banner request;
     * handleMessage ignores replies with any other value.
     */
    private var bannerTag = 0
    private lateinit var bannerlist: List<PublicIntentVo>
    private var bannerAdapter: BannerAdapter

    init {
        HomePresent(ArtUtils.obtainAppComponentFromContext(context)).homeJg(Message.obtain(this,bannerTag),"carousel")

        val indicatorView: IndicatorView = IndicatorView(context)
            .setIndicatorColor(Color.DKGRAY)
            .setIndicatorSelectorColor(Color.WHITE)

        // Starts with no data; the image list arrives later through setNewData in handleMessage.
        bannerAdapter = BannerAdapter(null)
        // The position passed to the listener is not used: the entry is looked up by the banner's
        // current page, so the index into bannerlist follows the page on screen.
        bannerAdapter.setOnItemClickListener { adapter, view, position ->
            val currentPager  = itemView.findViewById<Banner>(R.id.banner).getCurrentPager()
            PublicModelItentUtils.publicIntent(context, bannerlist[currentPager])
        }

        itemView.findViewById<Banner>(R.id.banner).setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This runs on every scroll frame. Each time it posts the page colour on the
                // EventBus and repaints v_header_bg; a colour that does not parse does neither.
                val bannerColor = bannerlist[position].bannerColor
                runCatching { Color.parseColor(bannerColor) }.onSuccess {
                    EventBus.getDefault().post(HomeHeaderColor(bannerColor))
                    itemView.findViewById<View>(R.id.v_header_bg).setBackgroundColor(it)
                }
            }
        })

        itemView.findViewById<Banner>(R.id.banner).setIndicator(indicatorView)
            .setAdapter(bannerAdapter)

        // 4000 ms between automatic page turns.
        itemView.findViewById<Banner>(R.id.banner).setAutoTurningTime(4000L)
    }

    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
        if (message.what == bannerTag){
            if (message.obj is List<*>) {
                // An empty list is still stored here, but the adapter keeps whatever images it
                // already had.
                bannerlist = message.obj as List<PublicIntentVo>
                val urlList = ArrayList<String>()
                if (bannerlist.isNotEmpty()){
                    for (item in bannerlist){
                        // URLs keep the list's order, so adapter page i shows the image of
                        // bannerlist[i].
                        urlList.add(item.detail.image)
                    }
                    bannerAdapter.setNewData(urlList)
                }
            }
        }
    }
}
