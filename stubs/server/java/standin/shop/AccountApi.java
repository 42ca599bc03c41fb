/* Stand-in for the app's shop server: the account endpoints (register, log in and out, passwords). */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

class AccountApi {

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Index/jc_login", call -> {
			JSONObject member = data.memberByMobile(call.p("member_mobile"));
			if (member == null) {
				return Reply.text("1", "该手机号未注册");
			}
			if (!member.getString("passwd").equals(call.p("member_passwd"))) {
				return Reply.text("1", "密码错误");
			}
			JSONObject reply = Reply.text("0", "登录成功");
			reply.put("member_id", member.getString("member_id"));
			reply.put("token", data.login(member));
			reply.put("member_avatar", member.getString("member_avatar"));
			reply.put("info_pre", ShopData.infoPre(member));
			return reply;
		});
		server.route("App/Index/jc_register", call -> {
			String mobile = call.p("member_mobile");
			if (!mobile.matches("1[3-9]\\d{9}") || call.p("member_passwd").length() != 32) {
				return Reply.text("1", "手机号或密码格式不正确");
			}
			if (data.memberByMobile(mobile) != null) {
				return Reply.text("1", "该手机号已注册");
			}
			JSONObject member = new JSONObject();
			member.put("member_id", data.newId());
			member.put("member_mobile", mobile);
			member.put("passwd", call.p("member_passwd"));
			member.put("member_name", "藏友" + mobile.substring(7));
			member.put("icon_flag", "1");
			member.put("img_icon_num", "0");
			data.table("members").add(member);
			return Reply.text("0", "注册成功");
		});
		server.route("App/Index/jc_logout", call -> {
			JSONObject member = data.memberByMobile(call.p("member_mobile"));
			if (member == null) {
				return Reply.text("1", "该手机号未注册");
			}
			return data.logout(member) ? Reply.text("0", "退出登录成功") : Reply.text("2", "已退出登录");
		});
		server.route("App/Index/jc_forget_pwd", call -> {
			JSONObject member = data.memberByMobile(call.p("member_mobile"));
			if (member == null) {
				return Reply.text("1", "该手机号未注册");
			}
			return setPassword(data, member, call);
		});
		server.route("app/MineApi/EditPwd", call -> {
			JSONObject member = call.member();
			if (member == null) {
				return Reply.text("1", "请先登录");
			}
			if (!member.getString("passwd").equals(call.p("pwd"))) {
				return Reply.text("1", "原密码错误");
			}
			return setPassword(data, member, call);
		});
	}

	private static JSONObject setPassword(ShopData data, JSONObject member, Call call) {
		if (call.p("new_pwd").length() != 32 || !call.p("new_pwd").equals(call.p("confirm_pwd"))) {
			return Reply.text("1", "两次密码不一致");
		}
		member.put("passwd", call.p("new_pwd"));
		return Reply.text("0", "密码修改成功");
	}
}
