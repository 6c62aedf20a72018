/*
 * Wraps a list of coupon entries under rows, with each entry held by the nested CouponBean. The
 * outer object only stores the list reference it is given, so the list stays null until setRows
 * runs, and an empty result is whatever list the caller passes in. Every CouponBean field is a
 * string with a plain accessor and no checks.
 */
package com.telvatra.app.bean;

import java.util.List;

/**
 * description ：优惠券列表
 */

public class CouponResult {
    /**
     * Returned as-is by getRows, so callers must handle null as well as an empty list.
     */
    private List<CouponBean> rows;

    public List<CouponBean> getRows() {
        return rows;
    }

    public void setRows(List<CouponBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested type, so entries can be created without an outer CouponResult instance.
     */
    public static class CouponBean {
        private String couponUseId;
        private String couponType;
        private String couponTypeName;
        /**
         * couponValue, discount and discountAmount are separate strings; nothing here computes one
         * from another, so a caller needing arithmetic must parse each one.
         */
        private String couponValue;
        private String discount;
        private String discountAmount;
        private String title;
        private String desc;
        private String limitDesc;
        /**
         * startDate and endDate are unparsed strings with no ordering check between them.
         */
        private String startDate;
        private String endDate;
        /**
         * isFirst and isUsed are strings rather than booleans, so tests on them must compare text
         * and must allow for null.
         */
        private String isFirst;
        private String isUsed;

        public String getCouponUseId() {
            return couponUseId;
        }

        public void setCouponUseId(String couponUseId) {
            this.couponUseId = couponUseId;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public void setLimitDesc(String limitDesc) {
            this.limitDesc = limitDesc;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(String isFirst) {
            this.isFirst = isFirst;
        }

        public String getIsUsed() {
            return isUsed;
        }

        public void setIsUsed(String isUsed) {
            this.isUsed = isUsed;
        }
    }
}
