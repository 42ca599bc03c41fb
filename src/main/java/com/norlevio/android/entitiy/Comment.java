/*
 * Carries a goods review summary: a set of totals as Strings plus a list of Reply entries, each
 * holding one review's order, goods and member ids, content, time, score, member name, avatar,
 * points and image fields. The totals and the list are set independently, so nothing ties
 * reply_total or any other total to reply.size(); callers parsing the totals must handle null and
 * non-numeric text.
 */
package com.norlevio.android.entitiy;

import java.util.ArrayList;

public class Comment {
    
    /**
     * Every total below is a String, so summing or comparing them needs parsing first.
     */
    private String fk_total;
    private String xy_total;
    private String good_total;
    private String medium_total;
    private String bad_total;
    private String px_total;
    private String bz_total;
    private String wl_total;
    private String zt_total;
    private String fw_total;
    /**
     * Stands apart from the reply list; it is not computed from it.
     */
    private String reply_total;
    /**
     * Null until setReply runs; the getter returns this same list, so changes made by callers show
     * here.
     */
    private ArrayList<Reply> reply;
    
    
    
    /**
     * Accessors for the totals only get and set, in field order except that reply_total comes
     * first.
     */
    public String getReply_total() {
        return reply_total;
    }
    public void setReply_total(String reply_total) {
        this.reply_total = reply_total;
    }
    public String getFk_total() {
        return fk_total;
    }
    public void setFk_total(String fk_total) {
        this.fk_total = fk_total;
    }
    public String getXy_total() {
        return xy_total;
    }
    public void setXy_total(String xy_total) {
        this.xy_total = xy_total;
    }
    public String getGood_total() {
        return good_total;
    }
    public void setGood_total(String good_total) {
        this.good_total = good_total;
    }
    public String getMedium_total() {
        return medium_total;
    }
    public void setMedium_total(String medium_total) {
        this.medium_total = medium_total;
    }
    public String getBad_total() {
        return bad_total;
    }
    public void setBad_total(String bad_total) {
        this.bad_total = bad_total;
    }
    public String getPx_total() {
        return px_total;
    }
    public void setPx_total(String px_total) {
        this.px_total = px_total;
    }
    public String getBz_total() {
        return bz_total;
    }
    public void setBz_total(String bz_total) {
        this.bz_total = bz_total;
    }
    public String getWl_total() {
        return wl_total;
    }
    public void setWl_total(String wl_total) {
        this.wl_total = wl_total;
    }
    public String getZt_total() {
        return zt_total;
    }
    public void setZt_total(String zt_total) {
        this.zt_total = zt_total;
    }
    public String getFw_total() {
        return fw_total;
    }
    public void setFw_total(String fw_total) {
        this.fw_total = fw_total;
    }
    public ArrayList<Reply> getReply() {
        return reply;
    }
    /**
     * Replaces the list reference outright; nothing is merged with entries already held.
     */
    public void setReply(ArrayList<Reply> reply) {
        this.reply = reply;
    }
    /**
     * An inner, non-static class, so creating one with new needs an enclosing Comment instance, as
     * in comment.new Reply(), and each Reply keeps a hidden reference to that Comment.
     */
    public class Reply{
        private String geval_orderid;
        private String geval_goodsid;
        private String geval_frommemberid;
        private String geval_content;
        /**
         * Both geval_addtime and add_time are kept; nothing here derives one from the other.
         */
        private String geval_addtime;
        /**
         * The score is a String; convert it before any arithmetic.
         */
        private String geval_scores;
        private String member_name;
        private String member_avatar;
        private String member_points;
        private String add_time;
        /**
         * img_icon, img_icon_num and icon_flag are independent Strings, so a count in img_icon_num
         * need not match anything in img_icon.
         */
        private String img_icon;
        private String img_icon_num;
        private String icon_flag;
        /**
         * Reply accessors only read and write their field, with no checks or conversions.
         */
        public String getGeval_orderid() {
            return geval_orderid;
        }
        public void setGeval_orderid(String geval_orderid) {
            this.geval_orderid = geval_orderid;
        }
        public String getGeval_goodsid() {
            return geval_goodsid;
        }
        public void setGeval_goodsid(String geval_goodsid) {
            this.geval_goodsid = geval_goodsid;
        }
        public String getGeval_frommemberid() {
            return geval_frommemberid;
        }
        public void setGeval_frommemberid(String geval_frommemberid) {
            this.geval_frommemberid = geval_frommemberid;
        }
        public String getGeval_content() {
            return geval_content;
        }
        public void setGeval_content(String geval_content) {
            this.geval_content = geval_content;
        }
        public String getGeval_addtime() {
            return geval_addtime;
        }
        public void setGeval_addtime(String geval_addtime) {
            this.geval_addtime = geval_addtime;
        }
        public String getGeval_scores() {
            return geval_scores;
        }
        public void setGeval_scores(String geval_scores) {
            this.geval_scores = geval_scores;
        }
        public String getMember_name() {
            return member_name;
        }
        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }
        public String getMember_avatar() {
            return member_avatar;
        }
        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }
        public String getMember_points() {
            return member_points;
        }
        public void setMember_points(String member_points) {
            this.member_points = member_points;
        }
        public String getAdd_time() {
            return add_time;
        }
        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
        public String getImg_icon() {
            return img_icon;
        }
        public void setImg_icon(String img_icon) {
            this.img_icon = img_icon;
        }
        public String getImg_icon_num() {
            return img_icon_num;
        }
        public void setImg_icon_num(String img_icon_num) {
            this.img_icon_num = img_icon_num;
        }
        public String getIcon_flag() {
            return icon_flag;
        }
        public void setIcon_flag(String icon_flag) {
            this.icon_flag = icon_flag;
        }
        
    }

}
