/* Stand-in for the app's shop server: the goods that members publish. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class GoodsApi {

	static void register(ShopServer server) {
	}

	/** A member's goods on one side ("1" buy requests, "0" goods for sale) that are not deleted. */
	static List<JSONObject> ownGoods(ShopData data, JSONObject member, String isBuy) {
		List<JSONObject> own = new ArrayList<JSONObject>();
		for (JSONObject g : data.where("goods", "member_id", member.getString("member_id"))) {
			if (isBuy.equals(g.getString("is_buy")) && !"1".equals(g.getString("is_delete"))) {
				own.add(g);
			}
		}
		return own;
	}
}
