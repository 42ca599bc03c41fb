/* Stand-in for the app's shop server: the member's bank cards and freight settings. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class WalletApi {

	private static final int MAX_CARDS = 5;
	/** The freight tiers by flag, and the keys the member's setting keeps them under. */
	private static final String[] TIERS = { "baoyou", "baokuaidi", "baoshunfeng", "pianyuan" };

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Mine/get_bank", call -> Reply.newList(data.table("banks"), "ok"));
		server.route("App/Aj/aj_getBankcard", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			List<JSONObject> cards = new ArrayList<JSONObject>();
			for (JSONObject card : data.where("bank_cards", "member_id", m.getString("member_id"))) {
				JSONObject bank = data.find("banks", "bank_id", card.getString("bank_id"));
				JSONObject shown = (JSONObject) card.clone();
				shown.put("bank_name", bank == null ? "" : bank.getString("bank_name"));
				shown.put("bank_icon_white", bank == null ? "" : bank.getString("bank_icon_white"));
				cards.add(shown);
			}
			return Reply.newList(cards, "ok");
		});
		server.route("App/Aj/aj_addBankcard", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			String missing = !call.has("bank_truename") ? "请填写持卡人" : data.find("banks", "bank_id", call.p("bank_id")) == null ? "请选择银行"
					: !call.p("bank_num").matches("\\d{12,19}") ? "请填写正确的银行卡号" : !call.has("bank_branch") ? "请填写开户行" : null;
			if (missing != null) {
				return Reply.failure(missing);
			}
			List<JSONObject> own = data.where("bank_cards", "member_id", m.getString("member_id"));
			JSONObject card;
			if ("1".equals(call.p("flag"))) {
				card = data.find("bank_cards", "bankcard_id", call.p("bankcard_id"));
				if (card == null || !own.contains(card)) {
					return Reply.failure("银行卡不存在");
				}
			} else if (own.size() >= MAX_CARDS) {
				return Reply.failure("最多添加" + MAX_CARDS + "张银行卡");
			} else {
				card = new JSONObject();
				card.put("bankcard_id", data.newId());
				card.put("member_id", m.getString("member_id"));
				data.table("bank_cards").add(card);
			}
			for (String key : new String[] { "bank_truename", "bank_id", "bank_num", "bank_branch" }) {
				card.put(key, call.p(key));
			}
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "保存成功"));
		});
		server.route("App/Aj/aj_delBankcard", call -> {
			JSONObject m = call.member();
			JSONObject card = data.find("bank_cards", "bankcard_id", call.p("bankcard_id"));
			if (m == null || card == null || !m.getString("member_id").equals(card.getString("member_id"))) {
				return Reply.failure("银行卡不存在");
			}
			data.table("bank_cards").remove(card);
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "删除成功"));
		});
		server.route("App/Mine/get_freight", call -> Reply.newList(data.where("freight_options", "flag", call.p("flag")), "ok"));
		server.route("App/Aj/aj_addmemberFreight", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			JSONObject setting = new JSONObject();
			if ("2".equals(call.p("flag"))) {
				setting.put("flag", "2");
			} else if ("1".equals(call.p("flag"))) {
				setting.put("flag", "1");
				for (int i = 0; i < TIERS.length; i++) {
					JSONObject option = data.find("freight_options", "id", call.p(TIERS[i]));
					if (call.has(TIERS[i]) && (option == null || !String.valueOf(i + 1).equals(option.getString("flag")))) {
						return Reply.failure("运费选项不存在");
					}
					setting.put(TIERS[i], call.p(TIERS[i]));
				}
			} else {
				return Reply.failure("请选择运费方式");
			}
			m.put("freight", setting);
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "运费设置成功"));
		});
		server.route("App/Aj/get_memberFreight", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			JSONObject setting = m.getJSONObject("freight");
			if (setting == null) {
				return Reply.success(null);
			}
			JSONObject shown = (JSONObject) setting.clone();
			for (String tier : TIERS) {
				JSONObject option = data.find("freight_options", "id", setting.getString(tier));
				shown.put(tier + "_name", option == null ? "" : option.getString("name"));
			}
			return Reply.success(shown);
		});
	}
}
