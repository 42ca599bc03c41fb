/*
 * Holds the data for one tile of a two-column waterfall layout: which column it belongs to, its
 * text, price and buyable flag, an item category id, an ad id and the page and image addresses it
 * links to. Every field starts null because no constructor is declared, and no accessor validates
 * or transforms its value.
 */
package com.norlevio.android.entitiy;

/**
 * The addresses are kept as plain strings, and this class never checks or joins them.
 */
public class Waterfall
{
    /**
     * 在瀑布流中的左右位置
     */
    private Boolean is_right;
    /**
     * 内容
     */
    private String  content;
    /**
     * 是否可以购买
     */
    private String  is_buy;
    /**
     * 物品子項
     */
    private String jc_gc_id;
    /**
     * 广告id
     */
    private String ad_id;
    /**
     *商品、活动页面地址  
     */
    private String object_url;
    /**
     * 详情页面地址
     */
    private String details_url;
    /**
     * 评论页面地址
     */
    private String comment_url;
    /**
     * 图标描述界面
     */
    private String title_desc;
    /**
     * 图标地址
     */
    private String image_link;
    /**
     * 商品价格
     */
    private String unit_price;
    
    

    /**
     * The column flag is a Boolean wrapper, so it can be null when it was never set; unboxing that
     * null into a primitive boolean throws NullPointerException.
     */
    public Boolean getIs_right() {
		return is_right;
	}

	public void setIs_right(Boolean is_right) {
		this.is_right = is_right;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The buyable flag is text rather than a Boolean, unlike is_right, so callers must compare
	 * strings.
	 */
	public String getIs_buy()
    {
        return is_buy;
    }

    public void setIs_buy(String s_buy)
    {
        this.is_buy = s_buy;
    }

    public String getJc_gc_id()
    {
        return jc_gc_id;
    }

    public void setJc_gc_id(String jc_gc_id)
    {
        this.jc_gc_id = jc_gc_id;
    }

    public String getAd_id()
    {
        return ad_id;
    }

    public void setAd_id(String ad_id)
    {
        this.ad_id = ad_id;
    }

    public String getObject_url()
    {
        return object_url;
    }

    public void setObject_url(String object_url)
    {
        this.object_url = object_url;
    }

    public String getDetails_url()
    {
        return details_url;
    }

    public void setDetails_url(String details_url)
    {
        this.details_url = details_url;
    }

    public String getComment_url()
    {
        return comment_url;
    }

    public void setComment_url(String comment_url)
    {
        this.comment_url = comment_url;
    }

    public String getTitle_desc()
    {
        return title_desc;
    }

    public void setTitle_desc(String title_desc)
    {
        this.title_desc = title_desc;
    }

    public String getImage_link()
    {
        return image_link;
    }

    public void setImage_link(String image_link)
    {
        this.image_link = image_link;
    }

    /**
     * The price is returned unparsed, exactly as stored.
     */
    public String getUnit_price()
    {
        return unit_price;
    }

    public void setUnit_price(String unit_price)
    {
        this.unit_price = unit_price;
    }

}
