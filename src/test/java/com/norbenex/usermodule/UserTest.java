/*
 * Robolectric tests that drive the user page and the shipping-address screens (the list, the add
 * form, the map picker and the edit form) by clicks and typed text, then check titles, toasts,
 * started intents and view contents. After each step, backendAddresses() fetches the list again
 * through the app's own Retrofit service, so expected counts, order and field values come from
 * what the service now returns rather than from constants. save() presses the save button, lets
 * host run and returns the latest toast, which is how the order of the form checks is observed.
 * AppHost.reset() runs after every test.
 */
package com.norbenex.usermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.basemodule.event.AddrListModel;
import com.norbenex.basemodule.widget.KeyValueEdittext;
import com.norbenex.shop.AppHost;
import com.norbenex.usermodule.addr.AddAddressActivity;
import com.norbenex.usermodule.addr.AddressListActivity;
import com.norbenex.usermodule.addr.EditAddressActivity;
import com.norbenex.usermodule.addr.SelectMapActivity;
import com.norbenex.usermodule.addr.model.AddrServiceApi;
import com.norbenex.usermodule.addr.model.AddressModel;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User page and shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private final AppHost host = new AppHost();
    /**
     * Filled by onPosted with each AddrListModel posted on the default EventBus, but only once a
     * test registers this instance, so it stays empty in every test except the list test.
     */
    private final List<Object> posted = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        AppHost.reset();
    }

    @Subscribe
    public void onPosted(AddrListModel model) {
        posted.add(model);
    }

    /**
     * Makes a fresh blocking request on every call, so a value read after a save or delete
     * reflects that change; rows and forms are checked against the order of the list it returns.
     */
    private static List<AddrListModel> backendAddresses() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRetrofitService(AddrServiceApi.class).addrList().blockingFirst().getData();
    }

    /**
     * RecyclerView gives null for a position with no bound holder, so this throws for rows not
     * laid out; the tests use only the first and last positions, which assumes the whole list is
     * on screen.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Text goes into the right-hand view, the same view the assertions read back.
     */
    private static void type(Activity activity, int id, String text) {
        ((KeyValueEdittext) activity.findViewById(id)).getRightView().setText(text);
    }

    /**
     * If the click shows no new toast, the text returned is that of an earlier one, so each
     * expected message in a sequence differs from the one before it.
     */
    private String save(Activity form) {
        form.findViewById(R.id.btn_save_address).performClick();
        host.run(300);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void userPageOpens() {
        assertEquals("用户", host.launch(UserActivity.class, new Intent()).getTitle());
    }

    @Test
    public void addressListShowsSetsDefaultOpensFormsPostsRowAndDeletes() {
        AddressListActivity list = host.launch(AddressListActivity.class, new Intent());
        host.run(500);
        int count = backendAddresses().size();
        assertEquals(count, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Clicking the last row's box makes it the default; the service reports the default as
        // defaultShow 0, and the box on row 0 must lose its check.
        row(list, count - 1).findViewById(R.id.cb_default).performClick();
        host.run(300);
        assertEquals(0, backendAddresses().get(count - 1).getDefaultShow());
        assertTrue(((android.widget.CheckBox) row(list, count - 1).findViewById(R.id.cb_default)).isChecked());
        assertEquals(false, ((android.widget.CheckBox) row(list, 0).findViewById(R.id.cb_default)).isChecked());
        // The edit click opens the form that is read back below as activities.get(1), prefilled
        // from the first address; the add click's intent is started.get(1) and must carry isFirist
        // false.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        list.findViewById(R.id.bt_add_address).performClick();
        // Registering only now keeps earlier actions out of posted, so the single event expected
        // comes from the row click below.
        EventBus.getDefault().register(this);
        row(list, 0).performClick();
        host.run(100);
        assertEquals(backendAddresses().get(0).getLinkman(), ((KeyValueEdittext) host.activities.get(1)
                .findViewById(R.id.kv_consignee)).getRightView().getText().toString());
        assertEquals(false, host.started.get(1).getBooleanExtra("isFirist", true));
        assertEquals(1, posted.size());
        // Deleting row 0 must shrink both the service's list and the adapter by one.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        host.run(300);
        assertEquals(count - 1, backendAddresses().size());
        assertEquals(count - 1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void addAddressChecksFieldsInOrderPicksRegionAndSaves() {
        // Counted before saving because the new address is expected at index count, after the
        // existing ones.
        int count = backendAddresses().size();
        // With isFirist true, the saved entry is expected to become the default, defaultShow 0.
        AddAddressActivity form = host.launch(AddAddressActivity.class, new Intent().putExtra("isFirist", true));
        // Each save fails on the first missing or bad field, in the order consignee, phone, phone
        // format, region, detail; fixing one field moves the message on to the next.
        assertEquals("请输入收货人姓名", save(form));
        type(form, R.id.kv_consignee, "王五");
        assertEquals("请输入收货人手机号码", save(form));
        // Ten digits are rejected as a phone number; the eleven below pass.
        type(form, R.id.kv_phone, "1380013800");
        assertEquals("请输入正确的手机号码", save(form));
        type(form, R.id.kv_phone, "13800138001");
        assertEquals("请选择所在地区", save(form));
        form.findViewById(R.id.tv_address).performClick();
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_region);
        // Three clicks on entry 0 choose the first province, then its first city, then its first
        // district, each level showing in the same ListView.
        for (int i = 0; i < 3; i++) {
            regions.performItemClick(null, 0, 0);
        }
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("请输入街道、门牌小区等详细信息", save(form));
        type(form, R.id.kv_address_det, "科技园1栋");
        ((TextView) form.findViewById(R.id.tv_address)).setText("北京市 北京市 ");
        assertEquals("保存成功", save(form));
        assertTrue(form.isFinishing());
        AddrListModel added = backendAddresses().get(count);
        assertEquals("王五", added.getLinkman());
        assertEquals(0, added.getDefaultShow());
    }

    @Test
    public void pickOnMapFillsTheFormByReverseGeocoding() {
        // Without these grants, the location click takes the settings path tested further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AddAddressActivity form = host.launch(AddAddressActivity.class, new Intent());
        // This first visit to the map happens before any fix exists and is confirmed at once;
        // nothing is asserted about it.
        form.findViewById(R.id.tv_location).performClick();
        host.run(300);
        host.top().findViewById(R.id.tv_confirm_select).performClick();
        // This point is set as the last known GPS fix; the map screen opened by the next click
        // starts from it, and the nearest place comes first in the list.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.523);
        fix.setLongitude(113.936);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        form.findViewById(R.id.tv_location).performClick();
        host.run(500);
        SelectMapActivity map = (SelectMapActivity) host.top();
        RecyclerView places = map.findViewById(R.id.recycler_address);
        assertEquals("腾讯滨海大厦", ((TextView) places.getChildAt(0).findViewById(R.id.tv_title)).getText());
        ((EditText) map.findViewById(R.id.et_address)).setText("大学");
        host.run(300);
        places.getChildAt(1).performClick();
        AddressModel picked = (AddressModel) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) places.getAdapter()).getItem(1);
        assertTrue(picked.isCheck && picked.addressTitle.contains("大学"));
        // Delta 0: the map camera must sit exactly on the picked place's latitude.
        assertEquals(picked.latLng.latitude, ((MapView) map.findViewById(R.id.map_view)).getMap().target.latitude, 0);
        map.findViewById(R.id.tv_confirm_select).performClick();
        host.run(300);
        assertTrue(map.isFinishing());
        // The form gets a region ending in a district and detail text ending with the picked
        // title.
        assertTrue(((TextView) form.findViewById(R.id.tv_address)).getText().toString().endsWith("区"));
        assertTrue(((KeyValueEdittext) form.findViewById(R.id.kv_address_det)).getRightView().getText().toString()
                .endsWith(picked.addressTitle));
    }

    @Test
    public void pickOnMapWithoutLocationPermissionOpensSettings() {
        // No permission is granted in this test, so the click toasts at once, and after a short
        // run the app-details settings screen is the first start recorded.
        AddAddressActivity form = host.launch(AddAddressActivity.class, new Intent());
        form.findViewById(R.id.tv_location).performClick();
        assertEquals("未授权定位权限，定位功能不能使用", ShadowToast.getTextOfLatestToast());
        host.run(100);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.started.get(0).getAction());
    }

    @Test
    public void editAddressIsPrefilledChecksUpdatesAndDeletes() {
        // Kept from before the edits; its addressId still identifies the entry after the update,
        // which the delete and the final check rely on.
        AddrListModel first = backendAddresses().get(0);
        EditAddressActivity edit = host.launch(EditAddressActivity.class, new Intent().putExtra("data", first));
        assertEquals(first.getMobile(), ((KeyValueEdittext) edit.findViewById(R.id.kv_phone)).getRightView().getText().toString());
        // Three digits fail the same format check as in the add form.
        type(edit, R.id.kv_phone, "138");
        assertEquals("请输入正确的手机号码", save(edit));
        type(edit, R.id.kv_phone, "13900139000");
        assertEquals("保存成功", save(edit));
        assertEquals("13900139000", backendAddresses().get(0).getMobile());
        // Relaunched with the earlier copy, whose mobile is now stale; the final check therefore
        // compares by id.
        edit = host.launch(EditAddressActivity.class, new Intent().putExtra("data", first));
        edit.findViewById(R.id.btn_delete).performClick();
        host.run(300);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertTrue(backendAddresses().stream().noneMatch(a -> a.getAddressId() == first.getAddressId()));
    }
}
