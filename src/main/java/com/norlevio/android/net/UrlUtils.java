/*
 * Holds the shop server's endpoint addresses as static strings, each made by appending a path
 * under jcweb/index.php to one base address. The base comes from the norlevio.base.url system
 * property, with a built-in default, and is read once when the class is first initialized. Every
 * other field is computed from it at that same moment, so callers only read the fields when
 * building requests. The class has no methods and keeps no other state.
 */
package com.norlevio.android.net;

/**
 * Only static fields are declared, so reading any one of them runs the class's static
 * initialization, which fills all of them in declaration order.
 */
public class UrlUtils {
    // The shop server's address: the setting norlevio.base.url, or the production server.
    public static final String BASE_DOMAIN_NAME=System.getProperty("norlevio.base.url", "http://www.shop.example/");

    /**
     * Static initializers run top to bottom, so BASE_DOMAIN_NAME must stay declared above this
     * field and every later one; moving it down is an illegal forward reference. Paths are
     * appended with no slash of their own, so a base set through the property has to end in one. A
     * base ending in a slash plus jcweb/index.php/App/Index/jc_toppic yields
     * base/jcweb/index.php/App/Index/jc_toppic, while a base without the slash runs the host and
     * jcweb together.
     */
    public static String URL_HOMEGLOBAL =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_toppic";
    public static String URL_HOMELISTGLOBAL =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_new_collect";
    /**
     * URL_BUYSELLING maps to the jc_recommend action, so its field name and its path name differ;
     * match endpoints by path, not by field name.
     */
    public static String URL_BUYSELLING =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_recommend";
    public static String URL_CLASSIFICATION =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_goods_class";
    /**
     * Built from exactly the same path as URL_CLASSIFICATION, so the two fields hold equal
     * strings, and reassigning one does not change the other.
     */
    public static String URL_STAMP =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_goods_class";
    public static String URL_GUIDE =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_homepage";
    /**
     * The register, login and logout entries differ only in the final action name, jc_register,
     * jc_login and jc_logout, all on the App/Index controller.
     */
    public static String URL_REGISTER =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_register";
    public static String URL_LOGIN =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_login";
    //获取搜索列表
    public static String URL_CLASSIFICATIONLIST =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jcSearchResultWords";
    //获取搜索词
    public static String URL_GET_SEARCH_WORDSLIST =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jcSearchListWords";
    //热点搜索
    public static String URL_HOT_SEARCH =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jcHotwordsSearch";
    /**
     * None of these endpoint fields is final, so any of them can be reassigned at runtime, and the
     * new value stays until changed again. No field is derived from another endpoint, so changing
     * one leaves the rest untouched.
     */
    public static String URL_LOGIN_OUT =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_logout";
    /**
     * Paths keep the casing shown: most begin with App, while a few, such as URL_MODIFY_PWD, use
     * app. The string is sent as written, with no case folding here.
     */
    public static String URL_RETRIEVE_PASSWORD =BASE_DOMAIN_NAME+"jcweb/index.php/App/Index/jc_forget_pwd";
    //获取消息类别列表
    public static String URL_MESSAGE_LIST =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/message_center";
    //获取公告列表
    public static String URL_GG_LIST =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/jc_notice";
    //获取优惠列表
    public static String URL_CX_LIST =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/jc_discount";
    //修改密码
    public static String URL_MODIFY_PWD =BASE_DOMAIN_NAME+"jcweb/index.php/app/MineApi/EditPwd";

    //阅读公告
    public static String URL_READ_NOTICE =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/jc_notice_content";
    //阅读优惠
    public static String URL_READ_DISCOUNT =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/jc_discount_content";
    //获取购物车信息
    public static String URL_GET_PAYINFO =BASE_DOMAIN_NAME+"jcweb/index.php/App/Payfor/carPayment";
    /**
     * The only entry routed to the Minemessage controller; it targets that controller's index
     * action rather than a named one.
     */
    public static String URL_GET_EASEUSERINFO=BASE_DOMAIN_NAME+"jcweb/index.php/App/Minemessage/index";
    //获取商家动态列表
    public  static  String URL_GET_SELLFAVLIST =BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getFavlist";
    //获取商家动态
    public  static  String URL_GET_SELLDETAIL =BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getSelldetails";
    //新商家动态评论列表
    public static String URL_GET_COMMENT =BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getReplys";
    //添加关注和取消
    public static String URL_ADDATTENTION =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addattention";
    //获取关注和取消
    public static String URL_GETATTENTION =BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getAttention";
    //获取商家信息
    public static String URL_GET_SELLER_DETAILS =BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getSellerdetails";

    //加入购物车
    public static String URL_ADD_CART=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addCart";
    //获取商铺下货品
    public static String URL_GET_STOREGOODS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getStoregoods";
    //获取购物车
    public static String URL_GET_CART=BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getCart";

    //添加关注商铺和 取消
    public static String URL_ADD_ATTENTIONSTORE=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addAttentionStore";
    //获取关注商铺
    public static String URL_GET_ATTENTIONSTORE=BASE_DOMAIN_NAME+"jcweb/index.php/App/Sell/aj_getAttentionStore";
    //放大镜接口
    public static String URL_GET_MAGNIFIER=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_getMagnifier";
    //发送验证码接口和  修改密码接口
    public static String URL_SEND_SMS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_sms";

    //获取个人资料
    public static String URL_PERSONAL_INFORMATION=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_getMine";
    //修改个人资料
    public static String URL_MODIFYINFO=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_editInfo";
    //店铺设置
    public static String URL_STORE=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addStore";
    //获取省市
    public static String URL_ADDRESS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Mine/aj_getArea";
    //获取收货地址
    public static String URL_RECEIPT_ADDRESS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_getAddress";
    //添加收货地址
    public static String URL_MODIFY_RECEIPT_ADDRESS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addAddress";
    //删除收货地址
    public static String URL_DELETE_RECEIPT_ADDRESS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_delAddress";
    //编辑收货地址,根据ID获取单个收货地址信息
    public static String URL_EDIT_RECEIPT_ADDRESS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_getAddressInfo";
    //设为默认收货地址
    public static String URL_DEFAULT_RECEIVING_ADDRESS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_editAddress";
    //运费设置接口
    public static String URL_FREIGHT_SETTING =BASE_DOMAIN_NAME+"jcweb/index.php/App/Mine/get_freight";
    //运费设置接口
    public static String URL_FREIGHT_SETTING_SET =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addmemberFreight";
    //资质认证接口
    public static String URL_AUTHENTICATION=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_getCredit";
    //编辑头像接口
    public static String URL_HEAD_PORTRAIT=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_editImg";
    //实名认证接口
    public  static  String URL_REAL_NAME=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addCredit";
    //获取银行账号
    public static String URL_RECRIVABLES=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_getBankcard";


    //商品种类
    public static String URL_GET_GOODSTYPE=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getGoodstype";
    //货品类型
    public static String URL_GET_GOODSCLASS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getGoodsclass";
    //信息选项
    public static String URL_GET_CONFIRM=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getConfirm";
    /**
     * Sits among the Maiye controller entries, from URL_GET_GOODSTYPE through URL_GET_TOP, which
     * all share the App/Maiye/aj_get prefix and differ only in the name after it.
     */
    public static String URL_GET_APPEARANCE=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getAppearance";
    //获取等级
    public static String URL_GET_RANK=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getRank";
    //获取规格单位
    public static String URL_GET_UNITS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getUnits";
    //获取承担运费
    public static String URL_GET_FREIGHT=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getFreight";
    //获取付款方式
    public static String URL_GET_PAYING=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getPaying";
    //选择售后条件
    public static String URL_GET_AFTER_SALE=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getAftersale";
    //发布置顶接口
    public static String URL_GET_TOP=BASE_DOMAIN_NAME+"jcweb/index.php/App/Maiye/aj_getTop";
    //获取商家发布产品中上传图片返回图片名称接口
    public static String URL_ADD_GOODSIMG=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addGoodsImg";
    //卖家发布产品
    public static String URL_ADD_GOODS=BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addGoods";
    //上传图片与增加货品接口
    public static String URL_ADD_SELL_GOODSIMG =BASE_DOMAIN_NAME+"jcweb/index.php/App/SellGoods/addGoodsImg";
    /**
     * Shares the App/SellGoods controller with URL_ADD_SELL_GOODSIMG above, whose comment covers
     * both. The similarly named URL_ADD_GOODSIMG and URL_ADD_GOODS point at aj_addGoodsImg and
     * aj_addGoods on App/Aj instead, so the two pairs are distinct endpoints.
     */
    public static String URL_ADD_SELL_GOODS =BASE_DOMAIN_NAME+"jcweb/index.php/App/SellGoods/addGoods";
    //个人中心必要信息
    public static String URL_CHECK_MEMBERINFOPRE =BASE_DOMAIN_NAME+"jcweb/index.php/app/MineApi/checkMemberInfoPre";
    //获取银行名列表
    public static String URL_SELECT_BANK =BASE_DOMAIN_NAME+"jcweb/index.php/App/Mine/get_bank";
    //添加银行账号
    public static String URL_SELECT_BANK_INSERT =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/aj_addBankcard";
    //删除银行账号
    public  static  String URL_DELETE_RECEIVABLES=BASE_DOMAIN_NAME + "jcweb/index.php/App/Aj/aj_delBankcard";
    //我卖出的品种
    public  static String URL_SALES_VARIETY_SELL=BASE_DOMAIN_NAME+"jcweb/index.php/App/MysellApi/mine_sellGoods";
    //我买入的品种
    public  static String URL_SALES_VARIETY_BUY=BASE_DOMAIN_NAME+"jcweb/index.php/app/MineApi/mine_buyGoods";
    //运费设置显示
    public static String URL_FREIGHT_SETTING_DISPLAY =BASE_DOMAIN_NAME+"jcweb/index.php/App/Aj/get_memberFreight";

    //删除我的卖货
    public static  String DELETE_SALE =BASE_DOMAIN_NAME+"jcweb/index.php/App/MysellApi/del_mySellgoods";
    //删除我买货

    public static  String DELETE_BUY =BASE_DOMAIN_NAME+"jcweb/index.php/App/MineApi/mine_buyGoods_del";

}
