/*
 * Shows one product's detail page. It resolves the product id from the intent extras or a deep
 * link, asks GoodsInfoPresent for the product, and fills the banner, prices, shop card, HTML
 * detail and SKU picker from the reply that arrives in handleMessage. The chosen SKU is copied
 * into two shared objects built in initData: requestVo for adding to the cart, and the single-item
 * ConfirmOrderModel for buying now. onClick then completes them with the chosen count. Product
 * info is reloaded on every onResume and on pull-to-refresh, and a presale countdown started by
 * the presenter is stopped in onDestroy.
 */
package com.norbenex.goodsmodule.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.jpush.jpush.JMLinkUtils;
import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.JumpUtils;
import com.norbenex.basemodule.dialog.LoadingDialog;
import com.norbenex.basemodule.event.CartNumEvent;
import com.norbenex.basemodule.model.ConfirmOrderModel;
import com.norbenex.basemodule.share.ShareActivity;
import com.norbenex.basemodule.share.ShareModel;
import com.norbenex.basemodule.utils.AmountUtil;
import com.norbenex.basemodule.utils.AnimUtils;
import com.norbenex.basemodule.utils.GlideUtils;
import com.norbenex.basemodule.utils.TextViewUtils;
import com.norbenex.basemodule.utils.UserInfoUtils;
import com.norbenex.basemodule.utils.ViewUtils;
import com.norbenex.basemodule.utils.WebUtils;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.basemodule.widget.PhotoViewActivity;
import com.norbenex.goodsmodule.R;
import com.norbenex.goodsmodule.mvp.model.vo.requestvo.AddCartRequestVo;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsInfoResponseVo;
import com.norbenex.goodsmodule.mvp.present.GoodsInfoPresent;
import com.norbenex.goodsmodule.mvp.ui.layout.GoodsInfoLyout2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Reachable by the route path, by the deep-link key goods_info and through startMe.
 */
@JMLinkRouter(keys = {"goods_info"})
@Route(path = "/goods/goodsInfoActivity")
public class GoodsInfoActivity extends BaseActivity<GoodsInfoPresent> implements IView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;
    private Banner banner;
    private RelativeLayout rl_layout2;
    private TextView tv_add_cart;
    private TextView tv_buy;
    private RelativeLayout rl_shop;
    private TextView tv_old_price;
    private TextView tv_goodsDesc;
    private TextView tv_goodsDesc2;
    private TextView tv_goodsDesc3;
    private TextView tv_goodsDesc4;
    private TextView tv_goodsDes5;
    private TextView tv_price;
    private ImageView iv_shop_icon;
    private TextView tv_shopName;
    private TextView tv_goods_num;
    private TextView tv_follow_num;
    private WebView webView;
    // -1 means no id was supplied. The id is resolved once in initView and used for every request
    // after that.
    private int productId;
    // Stays null while the product has no SKUs, and then buy and add-to-cart clicks do nothing.
    private GoodsInfoLyout2 goodsInfoLyout2;
    private CheckBox cb_collection;
    // Latest product reply, null until the first what 0 message arrives.
    private GoodsInfoResponseVo responseVo;
    private int collectionNum;
    private ImageView cd_share;
    @Autowired
    Bundle bundle;

    // Puts the id as a plain int extra, which initView reads back through getExtras().
    public static void startMe(Context mContext, int id) {
        Intent intent = new Intent(mContext, GoodsInfoActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }
    private TextView tv_cart;
    private TextView tv_service;
    private TextView tv_cart_num;
    private RelativeLayout rl_main;
    private View startView;
    private TextView tv_tag;
    private TextView tv_ydrs;
    private TextView tv_sykc;
    private TextView tv_sysj;
    private ProgressBar progress_bar;
    private TextView tv_panic_buying;
    private RelativeLayout rl_ys;
    private LoadingDialog loadingDialog;
    // Sale price of the SKU currently chosen, multiplied by the count for the buy-now total.
    private double price;
    // Add-to-cart request: productId is set in initData, and skuId and count are updated on SKU
    // choice and on click.
    private AddCartRequestVo requestVo;
    private ConfirmOrderModel model;
    // The only entry in model.list. The loaded name and icon and each SKU choice are written into
    // it in place.
    private ConfirmOrderModel.GoodsModel goodsModel;

    @Override
    public int getTitleBarId() {
        return R.id.title;
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The startMe "id" extra also lands in getExtras(), so the else branch covers startMe too.
        // With no extras at all, the first branch yields -1.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            productId = getIntent().getIntExtra("id", -1);
        } else {
            productId = bundle.getInt("id", -1);
        }
        // No id passed in: fall back to the product id from the deep link
        if (productId == -1||productId==0) {
            String customData = JMLinkUtils.getCustomData(this, "productId");
            productId = Integer.parseInt(customData);
        }

        return R.layout.activity_goods_info;
    }

    @Override
    public void findViewById() {
        swipeLayout=findViewById(R.id.swipe_layout);
        banner=findViewById(R.id.banner);
        rl_layout2=findViewById(R.id.rl_goods_info_2);
        tv_add_cart=findViewById(R.id.tv_add_cart);
        tv_buy=findViewById(R.id.tv_buy);
        rl_shop=findViewById(R.id.rl_shop);
        tv_old_price=findViewById(R.id.tv_price_old);
        TextViewUtils.setTextFlag(tv_old_price);
        tv_goodsDesc = findViewById(R.id.tv_goodsDesc);
        tv_goodsDesc2 = findViewById(R.id.tv_goodsDesc2);
        tv_goodsDesc3 = findViewById(R.id.tv_goodsDes3);
        tv_goodsDesc4 = findViewById(R.id.tv_goodsDes4);
        tv_goodsDes5 = findViewById(R.id.tv_goodsDes5);
        tv_price = findViewById(R.id.tv_price);
        iv_shop_icon = findViewById(R.id.iv_shop_icon);
        tv_shopName = findViewById(R.id.tv_shopName);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        tv_follow_num = findViewById(R.id.tv_follow_num);
        webView = findViewById(R.id.webView);
        cb_collection = findViewById(R.id.cb_collection);
        cd_share = findViewById(R.id.cd_share);
        tv_cart = findViewById(R.id.tv_cart);
        tv_service = findViewById(R.id.tv_service);
        tv_cart_num = findViewById(R.id.tv_cart_num);
        startView = findViewById(R.id.startView);
        rl_main = findViewById(R.id.rl_main);
        tv_tag=findViewById(R.id.tv_tag);
        tv_ydrs=findViewById(R.id.tv_ydrs);
        tv_sykc=findViewById(R.id.tv_sykc);
        tv_sysj=findViewById(R.id.tv_sysj);
        progress_bar=findViewById(R.id.progress_bar);
        tv_panic_buying=findViewById(R.id.tv_panic_buying);
        rl_ys=findViewById(R.id.rl_ys);
        // Every listener goes to onClick, which branches on the view id.
        tv_add_cart.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        rl_shop.setOnClickListener(this);
        cb_collection.setOnClickListener(this);
        tv_cart.setOnClickListener(this);
        cd_share.setOnClickListener(this);
        findViewById(R.id.tv_shop).setOnClickListener(this);
        tv_service.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initSwip();
        // Builds the buy-now model around a single GoodsModel. Keeping the goodsModel reference
        // lets later SKU choices update that list entry directly.
        model=new ConfirmOrderModel();
        goodsModel=new ConfirmOrderModel.GoodsModel();
        goodsModel.productId=productId;
        List<ConfirmOrderModel.GoodsModel> list=new ArrayList<>();
        list.add(goodsModel);
        model.list=list;
        requestVo=new AddCartRequestVo();
        requestVo.productId=productId;
    }

    private void initSwip() {
        // The spinner travels from 40 px above the top down to 150 px.
        swipeLayout.setProgressViewOffset(true, -40, 150);
        swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge count is requested only for a logged-in user.
        if(UserInfoUtils.getInstance().isLogged()){
            mPresenter.cartNum(tv_cart_num);
        }
        // Reloading on every resume brings back current stock, prices and collect state whenever
        // this screen returns to the foreground.
        mPresenter.goodsInfo(Message.obtain(this),productId);
    }

    @Override
    protected void onDestroy() {
        // Stops the presale countdown started in setViewData before the activity goes away.
        mPresenter.endTime();
        super.onDestroy();
    }

    @Override
    @Nullable
    public GoodsInfoPresent obtainPresenter() {
        return new GoodsInfoPresent(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    private void setViewData(GoodsInfoResponseVo responseVo){
        tv_price.setText("¥"+ AmountUtil.doubleMoney(responseVo.salePrice+""));
        tv_old_price.setText("¥"+AmountUtil.doubleMoney(responseVo.originalPrice+""));
        tv_goodsDesc.setText(responseVo.productName);
        tv_goodsDesc2.setText(responseVo.subTitle);
        tv_goodsDesc3.setText(responseVo.postageDesc);
        tv_goodsDesc4.setText("已售"+responseVo.saleVolume+"件");
        tv_tag.setText(TextUtils.isEmpty(responseVo.priceTag)?"":responseVo.priceTag);
        // collect 0 means not collected; any other value checks the box.
        if(responseVo.collect==0){
            cb_collection.setChecked(false);
        }else{
            cb_collection.setChecked(true);
        }
        GlideUtils.loadNormalImageAndInto(this,responseVo.shopDTO.shopLogo,iv_shop_icon);
        tv_shopName.setText(responseVo.shopDTO.shopName);
        collectionNum=responseVo.shopDTO.followNum;
        tv_follow_num.setText("关注人数："+collectionNum+"人");
        tv_goods_num.setText("全部商品："+responseVo.shopDTO.productNum);
        initWebView(responseVo.detail);
        // Without SKUs no picker is built, and goodsInfoLyout2 keeps its previous value, which is
        // null on first load.
        if(responseVo.skuList!=null&&responseVo.skuList.size()>0){
            // A new picker is created on every load or refresh.
            goodsInfoLyout2=new GoodsInfoLyout2(findViewById(R.id.rl_goods_info_2),this,responseVo);
            goodsInfoLyout2.setSelectedListener(new GoodsInfoLyout2.SelectedListener() {
                @Override
                public void selected(GoodsInfoResponseVo.SkuDTOBean b) {
                    tv_goodsDes5.setText("库存："+b.stock);
                    requestVo.skuId=b.skuId;
                    requestVo.count=goodsInfoLyout2.getCount();
                    price=b.salePrice;
                    tv_price.setText("¥"+ AmountUtil.doubleMoney(b.salePrice+""));
                    tv_old_price.setText("¥"+AmountUtil.doubleMoney(b.originalPrice+""));
                    goodsModel.goodsSku=b.specParam;
                    goodsModel.skuId=b.skuId;
                    goodsModel.price=b.salePrice;
                    tv_tag.setText(!TextUtils.isEmpty(b.priceTag)?b.priceTag:"");
                    setBuy(b.stock);
                }
            });
            // Before any user choice the first SKU counts as selected; requestVo.count is filled
            // in later by onClick.
            GoodsInfoResponseVo.SkuDTOBean bean=responseVo.skuList.get(0);
            price=bean.salePrice;
            requestVo.skuId=bean.skuId;
            goodsModel.goodsSku=bean.specParam;
            goodsModel.price=bean.salePrice;
            goodsModel.skuId=bean.skuId;
            tv_tag.setText(!TextUtils.isEmpty(bean.priceTag)?bean.priceTag:"");
            tv_goodsDes5.setText("库存："+bean.stock);
            setBuy(bean.stock);
        }
        // saleType 0 is a normal sale. Any other value switches to the presale layout, hides both
        // buy buttons and starts the presenter's countdown with the sale start and end timestamps.
        if(responseVo.saleType==0){
            tv_panic_buying.setVisibility(View.GONE);
        }else{
            rl_ys.setVisibility(View.VISIBLE);
            tv_panic_buying.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.GONE);
            tv_add_cart.setVisibility(View.GONE);
            tv_ydrs.setText("预定人数\n"+responseVo.saleVolume+"人");
            tv_sykc.setText("剩余库存\n0件");
            mPresenter.startTime(GoodsInfoActivity.this,tv_sysj,tv_panic_buying,responseVo.saleStartTimeStamp,responseVo.saleEndTimeStamp);
        }
    }

    // Example: stock 0 shows 无货 (out of stock) in gray and unclickable; stock 5 restores 立即购买 (buy
    // now) in red.
    private void setBuy(int num){
        if(num<1){
            tv_buy.setClickable(false);
            tv_buy.setText("无货");
            tv_buy.setBackgroundColor(getResources().getColor(R.color.tv_gray1));
        }else{
            tv_buy.setClickable(true);
            tv_buy.setText("立即购买");
            tv_buy.setBackgroundColor(Color.parseColor("#EA172D"));
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_buy) {
            // limit 0 means the purchase limit is used up, so a toast shows and nothing is sent.
            if (responseVo.limit == 0) {
                ToastUtils.show("该商品已购买达到限购件数");
                return;
            }
            if(goodsInfoLyout2==null)return;
            model.count=goodsInfoLyout2.getCount();
            goodsModel.count=goodsInfoLyout2.getCount();
            requestVo.count=goodsInfoLyout2.getCount();
            // Example: count 3 at price 19.9 gives totalAmount 59.7, within double rounding.
            model.totalAmount=model.count * price;
            mPresenter.buyNow(requestVo,model);
        } else if (i == R.id.tv_add_cart) {
            if (responseVo.limit == 0) {
                ToastUtils.show("该商品已购买达到限购件数");
                return;
            }
            if(goodsInfoLyout2==null)return;
            requestVo.count=goodsInfoLyout2.getCount();
            mPresenter.addCart(Message.obtain(this), requestVo);
        } else if (i == R.id.rl_shop) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", responseVo.shopDTO.shopId + "");
            ShopActivity.startMe(this, bundle);
        } else if (i == R.id.tv_shop) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", responseVo.shopDTO.shopId + "");
            ShopActivity.startMe(this, bundle);
        } else if (i == R.id.tv_cart) {
            JumpUtils.intentActivity("/cart/cartActviity");
        } else if (i == R.id.cb_collection) {
            // The checkbox has already toggled when the click arrives, so checked sends "1" and
            // unchecked sends "0".
            if (cb_collection.isChecked()) {
                mPresenter.collection(productId, "1");
            } else {
                mPresenter.collection(productId, "0");
            }
        } else if (i == R.id.cd_share) {
            // Writes into the share object held by responseVo, setting the product id and a share
            // link ending in that id, then hands it to ShareActivity.
            ShareModel shareModel=responseVo.productShare;
            shareModel.productId=productId;
            shareModel.weixintUrl="https://store.example/lpage/#/shopDetail?id="+productId;
            ShareActivity.startMe(this,shareModel);
        } else if (i == R.id.tv_service) {
            WebUtils.goService(this);
        }
    }
    void initWebView(String data){
        // Null or empty HTML leaves the WebView untouched.
        if(TextUtils.isEmpty(data))return;
        // WRAP_CONTENT lets the page height follow the HTML content.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Loads the HTML string directly, with an empty base URL and no history URL.
        webView.loadDataWithBaseURL("",data,"text/html", "utf-8",null);
    }
    private void initBanner(GoodsInfoResponseVo responseVo){
        List<GoodsInfoResponseVo.BannerListBean> list = responseVo.bannerList;
        final ArrayList<String> list_path = new ArrayList<>();
        // A missing or empty banner list yields an empty path list, which is still passed to the
        // banner.
        if (list != null && list.size() > 0) {
            for (GoodsInfoResponseVo.BannerListBean b : list) {
                list_path.add(b.picUrl);
            }
        }
        ViewUtils.initBanner(banner, list_path, new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the full-screen viewer on the tapped picture, with all pictures available
                // to page through.
                PhotoViewActivity.startMe(GoodsInfoActivity.this, list_path, position);
            }
        });
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the reference, so hideLoading dismisses the
        // most recent one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what){
            // what 0 is the product info reply: it stops the refresh spinner and stores the reply.
            case 0:
                swipeLayout.setRefreshing(false);
                responseVo=(GoodsInfoResponseVo)message.obj;
                // The first banner picture serves as both the order icon and the fly-to-cart
                // image; it is null when there are no banners.
                goodsModel.goodsIcon=responseVo.bannerList==null||responseVo.bannerList.isEmpty()?null:responseVo.bannerList.get(0).picUrl;
                goodsModel.goodsName=responseVo.productName;
                initBanner(responseVo);
                setViewData(responseVo);
                break;
            // what 1 means add-to-cart succeeded. It animates from startView to the cart icon,
            // shows a toast, reloads the badge and posts CartNumEvent so other subscribers can
            // update their counts.
            case 1:
                AnimUtils.AddToShopAnim(startView,tv_cart,this,rl_main,goodsModel.goodsIcon);
                ToastUtils.show("加入购物车成功");
                mPresenter.cartNum(tv_cart_num);
                EventBus.getDefault().post(new CartNumEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same request as onResume; the spinner stops when the what 0 reply arrives.
        mPresenter.goodsInfo(Message.obtain(this),productId);
    }
}
