/*
 * Address list screen. Each onResume and each pull-to-refresh asks AddrPresenter for the list with
 * an ADDR_LIST_CODE message. Results come back through handleMessage, which switches on the
 * message code. Row actions from AddressListAdapter can post the tapped address on EventBus or
 * open the editor. They can also send set-default and delete requests that carry the row position
 * in arg1, which handleMessage uses to update only the affected rows. The list field holds the
 * last loaded data and decides whether a new address opens preselected as the default.
 */
package com.norbenex.usermodule.addr;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.we.swipe.helper.WeSwipe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.event.AddrListModel;
import com.norbenex.usermodule.R;
import com.norbenex.usermodule.addr.adapter.AddressListAdapter;
import com.norbenex.usermodule.addr.presenter.AddrPresenter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户地址列表
 */
@Route(path = "/addr/AddressListActivity")
public class AddressListActivity extends BaseActivity<AddrPresenter> implements IView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The message codes tell handleMessage which presenter reply it received.
     */
    private static final int ADDR_LIST_CODE = 1;
    private static final int ADDR_DELETE_CODE = 2;
    private static final int ADDR_DEFAULT_CODE = 3;

    private RecyclerView recyclerView;
    private Button btAddAddress;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AddressListAdapter mAdapter;
    private List<AddrListModel> list;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_address_list;
    }

    @Override
    public int getTitleBarId() {
        return R.id.titlebar;
    }

    @Override
    public void findViewById() {
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // 设置下拉出现小圆圈是否是缩放出现，出现的位置，最大的下拉位置
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The spinner scales in as it appears and stops 140 pixels from the top.
        mSwipeRefreshLayout.setProgressViewEndTarget(true, 140);
        recyclerView = findViewById(R.id.recyclerView);
        btAddAddress = findViewById(R.id.bt_add_address);
        btAddAddress.setOnClickListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The list is still null at this point because it is only set in handleMessage. The rows
        // arrive later through mAdapter.refresh.
        mAdapter = new AddressListAdapter(list);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        WeSwipe.attach(recyclerView).setType(2);

        mAdapter.setOnBtnClickListener(new AddressListAdapter.OnBtnClickListener() {

            @Override
            public void onItemClick(AddrListModel data, int position) {
                // The tapped address goes to any EventBus subscriber of AddrListModel; this screen
                // stays open.
                EventBus.getDefault().post(data);
            }

            @Override
            public void onEdit(AddrListModel data, int position) {
                /**
                 * 跳转到编辑收货地址界面
                 */
                EditAddressActivity.startMe(AddressListActivity.this, data);
            }

            @Override
            public void onDefault(AddrListModel data, int position) {
                Message message = Message.obtain(AddressListActivity.this, ADDR_DEFAULT_CODE);
                // arg1 carries the row position, so the reply can update that row without
                // reloading the list.
                message.arg1 = position;
                mPresenter.defaultAddress(message, data.getAddressId());
            }

            @Override
            public void onDalete(AddrListModel data, int position) {
                Message message = Message.obtain(AddressListActivity.this, ADDR_DELETE_CODE);
                message.arg1 = position;
                mPresenter.deleteAddress(message, data.getAddressId());
            }
        });

    }

    @Override
    public void onRefresh() {
        initAddrList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume also refreshes the list after returning from the add and edit
        // screens.
        initAddrList();
    }

    /**
     * 初始化地址列表
     */
    private void initAddrList() {
        Message message = Message.obtain(this, ADDR_LIST_CODE);
        mPresenter.addrList(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_add_address) {
            // An empty list or one that has not loaded yet opens the add screen with the default
            // box checked.
            if (list != null && list.size() > 0) {
                AddAddressActivity.startMe(this, false);
            } else {
                AddAddressActivity.startMe(this, true);
            }
        }
    }

    @Nullable
    @Override
    public AddrPresenter obtainPresenter() {
        return new AddrPresenter(this, ArtUtils
                .obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case ADDR_LIST_CODE:
                // Stops the spinner whether the load came from a pull or from onResume.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                list = (List<AddrListModel>) message.obj;
                if (mAdapter != null) {
                    mAdapter.refresh(list);
                }
                break;
            case ADDR_DEFAULT_CODE: {
                int position = message.arg1;
                if (mAdapter != null) {
                    List<AddrListModel> infos = mAdapter.getInfos();

                    // 取消原来的默认地址
                    for (int i = 0; i < infos.size(); i++) {
                        AddrListModel next = infos.get(i);
                        if (next != null && next.getDefaultShow() == 0) {
                            next.setDefaultShow(1);
                            mAdapter.notifyItemChanged(i);
                        }
                    }

                    // 设置指定位置的数据为默认
                    AddrListModel selected = mAdapter.getItem(position);
                    if (selected != null) {
                        selected.setDefaultShow(0);
                        mAdapter.notifyItemChanged(position);
                    }
                }
                break;
            }
            case ADDR_DELETE_CODE: {
                int position = message.arg1;
                if (mAdapter != null) {
                    // The row is dropped locally at the position recorded when delete was
                    // requested, with no reload. notifyItemRemoved updates only that row.
                    mAdapter.getInfos().remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
                break;
            }
            default:
                break;
        }
    }

}
