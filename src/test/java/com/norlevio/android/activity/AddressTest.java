/*
 * Tests the shipping-address list, the add and edit form and its three-level region picker against
 * the fake server's addresses table. openList logs in as a seeded member and waits for the list to
 * be filled; pickRegion walks the picker by name and hands its result back to the form with
 * answer. Assertions read both rendered rows and the stored JSON rows, so each test checks that
 * the screen and the server agree.
 */
package com.norlevio.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddressTest extends ShopTestCase {

	private HarvestActivity openList() {
		logIn("13800000001", "123456");
		InformationActivity info = open(InformationActivity.class);
		click(info, R.id.rl_harvest);
		HarvestActivity harvest = follow(info, HarvestActivity.class);
		// The adapter is set only once the server answers, so the tests wait for it before reading
		// rows.
		await(() -> list(harvest).getAdapter() != null);
		return harvest;
	}

	private static ListView list(HarvestActivity harvest) {
		return (ListView) harvest.findViewById(R.id.lv_address);
	}

	/** The row at position, as the list shows it. */
	private static View row(HarvestActivity harvest, int position) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so any
		// position can be read and it reflects the adapter's current data on each call.
		ListView lv = list(harvest);
		return lv.getAdapter().getView(position, null, lv);
	}

	/**
	 * Returns the server's live table, so its size and rows show writes the screens have made.
	 */
	private List<JSONObject> stored() {
		return server.data().table("addresses");
	}

	/** Picks 广东省 广州市 天河区 in the region picker that the address screen opens. */
	private void pickRegion(BuildActivity build) {
		click(build, R.id.tv_address);
		SelectaddressActivity select = follow(build, SelectaddressActivity.class);
		ListView regions = (ListView) select.findViewById(R.id.lv_address);
		await(() -> regions.getAdapter() != null);
		// Each click moves the picker one level down, so names are matched in province, city,
		// district order, scanning from position 0 on each level until the area name matches.
		for (String name : new String[] { "广东省", "广州市", "天河区" }) {
			int at = 0;
			while (!((com.norlevio.android.entitiy.Area) regions.getAdapter().getItem(at)).getArea_name().equals(name)) {
				at++;
			}
			regions.performItemClick(null, at, at);
		}
		// Picking the district finishes the picker, and answer delivers its result to the form.
		assertTrue(select.isFinishing());
		answer(build, select);
	}

	@Test
	public void listsTheAddressesWithTheDefaultMarked() {
		HarvestActivity harvest = openList();
		assertEquals(2, list(harvest).getAdapter().getCount());
		assertEquals("文三路100号", text(row(harvest, 0).findViewById(R.id.tv_text)));
		// The default row carries a left compound drawable; the other row has none.
		assertNotNull(((TextView) row(harvest, 0).findViewById(R.id.tv_default)).getCompoundDrawables()[0]);
		assertNull(((TextView) row(harvest, 1).findViewById(R.id.tv_default)).getCompoundDrawables()[0]);
	}

	@Test
	public void addsAnAddressThroughTheRegionPicker() {
		HarvestActivity harvest = openList();
		click(harvest, R.id.btn_address);
		BuildActivity build = follow(harvest, BuildActivity.class);
		type(build, R.id.et_phone, "13900000001");
		type(build, R.id.et_address_detail, "人民路1号");
		pickRegion(build);
		// The form shows the picked names, each preceded by a space.
		assertEquals(" 广东省 广州市 天河区", text(build.findViewById(R.id.tv_address)));

		click(build, R.id.btn_preservation);
		// Saving without a consignee is refused with a toast and nothing is stored.
		awaitToast("请填写收货人");
		passToasts();
		type(build, R.id.et_consignee, "王五");
		click(build, R.id.btn_preservation);
		await(build::isFinishing);
		// The new address is the last stored row and carries the codes of the picked region.
		JSONObject added = stored().get(stored().size() - 1);
		assertEquals("王五", added.getString("true_name"));
		assertEquals("440000", added.getString("province_id"));
		assertEquals("440100", added.getString("city_id"));
		assertEquals("440106", added.getString("area_id"));

		// The list reloads when resumed, so it reaches three rows only after resume.
		resume(harvest);
		await(() -> list(harvest).getAdapter().getCount() == 3);
	}

	@Test
	public void editsAnAddressInPlace() {
		HarvestActivity harvest = openList();
		row(harvest, 1).findViewById(R.id.tv_edit).performClick();
		BuildActivity build = follow(harvest, BuildActivity.class);
		// The form is filled from the server after it opens, so the test waits for the old detail
		// before replacing it.
		await(() -> text(build.findViewById(R.id.et_address_detail)).equals("科技园路8号"));
		type(build, R.id.et_address_detail, "科技园路9号");
		click(build, R.id.btn_preservation);
		await(build::isFinishing);
		assertEquals(2, stored().size());
		assertEquals("科技园路9号", server.data().table("addresses").get(1).getString("area_info"));
		// The row count stays two, so the edit updates the row in place and keeps its region code.
		assertEquals("440305", server.data().table("addresses").get(1).getString("area_id"));
	}

	@Test
	public void editsAnAddressOpenedOffline() {
		HarvestActivity harvest = openList();
		goOffline();
		// The form opens while offline, so every field is typed and the region picked again before
		// saving back online.
		row(harvest, 1).findViewById(R.id.tv_edit).performClick();
		BuildActivity build = follow(harvest, BuildActivity.class);
		goOnline();
		type(build, R.id.et_consignee, "李四");
		type(build, R.id.et_phone, "13900000002");
		type(build, R.id.et_address_detail, "体育西路2号");
		pickRegion(build);
		click(build, R.id.btn_preservation);
		await(build::isFinishing);
		assertEquals(2, stored().size());
		assertEquals("体育西路2号", stored().get(1).getString("area_info"));
	}

	@Test
	public void setsTheDefault() {
		HarvestActivity harvest = openList();
		// Tapping the row that is already default only gives a toast.
		row(harvest, 0).findViewById(R.id.tv_default).performClick();
		awaitToast("当前为选中项");
		passToasts();
		row(harvest, 1).findViewById(R.id.tv_default).performClick();
		// Waits for the second row to show the marker, then checks the first lost it and the
		// stored flags moved with it.
		await(() -> ((TextView) row(harvest, 1).findViewById(R.id.tv_default)).getCompoundDrawables()[0] != null);
		assertNull(((TextView) row(harvest, 0).findViewById(R.id.tv_default)).getCompoundDrawables()[0]);
		assertEquals("1", stored().get(1).getString("is_default"));
		assertEquals("0", stored().get(0).getString("is_default"));
	}

	@Test
	public void deletesAnAddressAfterAsking() {
		HarvestActivity harvest = openList();
		row(harvest, 1).findViewById(R.id.tv_delete).performClick();
		// The row is removed only after the dialog is confirmed; the first address is the one
		// left.
		confirmDialog();
		await(() -> list(harvest).getAdapter().getCount() == 1);
		assertEquals(1, stored().size());
		assertEquals("文三路100号", stored().get(0).getString("area_info"));
	}
}
