/*
 * Shows a two-column grid of recommended goods that the user pages through by tapping a rotate
 * control. Construction requests page 1 from a HomePresent. handleMessage takes replies whose what
 * equals recommendTag, records the total page count and replaces the grid's data with that page.
 */
package com.stone.persistent.recyclerview.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbenex.goodsmodule.R
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsListResponseVo
import com.norbenex.goodsmodule.mvp.present.HomePresent
import com.norbenex.goodsmodule.mvp.ui.adapter.GoodsAdapter

import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class EmptyViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) ,IView {
    private var recommendPag = 1
    private val recommendTag = 2
    private var recommednIsLoadingMore = false
    /**
     * Stays 0 until the first reply arrives, so a tap before then reloads page 1.
     */
    private var totalPage = 0
    private var goodsAdapter :GoodsAdapter?=null

    init {
        val presenter = HomePresent(ArtUtils.obtainAppComponentFromContext(context))
        presenter.homeRecommend(Message.obtain(this),recommendPag)

        ArtUtils.configRecyclerView(itemView.findViewById(R.id.rv_commend), GridLayoutManager(context, 2))
        goodsAdapter = GoodsAdapter(null, 2)
        itemView.findViewById<RecyclerView>(R.id.rv_commend).adapter = goodsAdapter

        // Loads the next recommendation page, wrapping back to the first one after the last
        itemView.findViewById<RelativeLayout>(R.id.rl_rotation).setOnClickListener {
            // With totalPage 3, taps go 1→2→3 and the next tap resets to 1; with totalPage 1,
            // every tap reloads page 1.
            recommednIsLoadingMore = totalPage > recommendPag
            if (recommednIsLoadingMore) {
                recommendPag++
                presenter.homeRecommend(Message.obtain(this), recommendPag)
            } else {
                recommendPag = 1
                presenter.homeRecommend(Message.obtain(this), recommendPag)
            }
        }
    }

    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
        if (message.what == recommendTag){
            val bean = message.obj as GoodsListResponseVo
            totalPage = bean.totalPage
            // setNewData replaces the items rather than appending, so only the latest page is
            // shown.
            goodsAdapter?.setNewData(bean.data)
        }
    }
}
