/*
 * Holds the details of one market as a three-level tree of getter/setter objects: the outer bean
 * carries the market's own values and a list of floors, and each floor carries a list of areas. No
 * method does anything but read or write its own field, so there is no shared state, no validation
 * and no required call order; whoever fills the object decides what each value holds. String and
 * List fields stay null and int fields stay 0 until a setter runs, so an unset int cannot be told
 * apart from a real zero.
 */
package com.telvatra.app.bean;

import java.util.List;

/**
 * 菜场信息单独的网络数据类
 */

public class MarketInfoBean {
    /**
     * businessActivities :
     * checkOutTime :
     * czoneId :
     * czoneName :
     * developers :
     * equity : 0
     * floor :
     * latItude :
     * longItude :
     * marketArea :
     * marketLocation :
     * marketName :
     * marketPic :
     * phone :
     * priceS :
     * priceZ :
     * pwsCompany :
     * quotationTime :
     * sCount :
     * saleLocation :
     * shape : 0
     * tagDsp :
     * zCount :
     * marketFloorList : [{"floorName":"","floorNum":0,"marketArea":[]}]
     */

    private String GDUrl;
    /**
     * Apart from equity, shape and the floor list, every value is a String, so counts, prices,
     * times and coordinates reach callers as unparsed text that may be null or empty; any
     * arithmetic or comparison needs its own parsing with a fallback for bad input.
     */
    private String  businessActivities;
    private String  checkOutTime;
    private String  czoneId;
    private String  czoneName;
    private String  developers;
    private int     equity;
    private String  floor;
    /**
     * latItude and longItude are both Strings, so placing the market on a map means parsing the
     * pair and handling null or non-numeric text before use.
     */
    private String  latItude;
    private String  longItude;
    /**
     * This marketArea is a single String, while MarketFloorListBean has a field with the same name
     * that holds a List of MarketAreaBean; mapping code must not mix the two.
     */
    private String  marketArea;
    private String  marketLocation;
    private String  marketName;
    private String  marketPic;
    private String  phone;
    private String  priceS;
    private String  priceZ;
    private String  pwsCompany;
    private String  quotationTime;
    private String  sCount;
    private String  saleLocation;
    private int     shape;
    private String  tagDsp;
    private String  zCount;
    /**
     * Stays null until setMarketFloorList is called, so loops over the floors need a null check
     * first.
     */
    private List<MarketFloorListBean> marketFloorList;

    /**
     * GDUrl has a getter and setter like the other fields but is not among the keys listed above;
     * it is null unless set explicitly.
     */
    public String getGDUrl() {
        return GDUrl;
    }

    public void setGDUrl(String GDUrl) {
        this.GDUrl = GDUrl;
    }

    public String getBusinessActivities() {
        return businessActivities;
    }

    public void setBusinessActivities(String businessActivities) {
        this.businessActivities = businessActivities;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCzoneId() {
        return czoneId;
    }

    public void setCzoneId(String czoneId) {
        this.czoneId = czoneId;
    }

    public String getCzoneName() {
        return czoneName;
    }

    public void setCzoneName(String czoneName) {
        this.czoneName = czoneName;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public int getEquity() {
        return equity;
    }

    public void setEquity(int equity) {
        this.equity = equity;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLatItude() {
        return latItude;
    }

    public void setLatItude(String latItude) {
        this.latItude = latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public void setLongItude(String longItude) {
        this.longItude = longItude;
    }

    public String getMarketArea() {
        return marketArea;
    }

    public void setMarketArea(String marketArea) {
        this.marketArea = marketArea;
    }

    public String getMarketLocation() {
        return marketLocation;
    }

    public void setMarketLocation(String marketLocation) {
        this.marketLocation = marketLocation;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketPic() {
        return marketPic;
    }

    public void setMarketPic(String marketPic) {
        this.marketPic = marketPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPriceS() {
        return priceS;
    }

    public void setPriceS(String priceS) {
        this.priceS = priceS;
    }

    public String getPriceZ() {
        return priceZ;
    }

    public void setPriceZ(String priceZ) {
        this.priceZ = priceZ;
    }

    public String getPwsCompany() {
        return pwsCompany;
    }

    public void setPwsCompany(String pwsCompany) {
        this.pwsCompany = pwsCompany;
    }

    public String getQuotationTime() {
        return quotationTime;
    }

    public void setQuotationTime(String quotationTime) {
        this.quotationTime = quotationTime;
    }

    public String getSCount() {
        return sCount;
    }

    public void setSCount(String sCount) {
        this.sCount = sCount;
    }

    public String getSaleLocation() {
        return saleLocation;
    }

    public void setSaleLocation(String saleLocation) {
        this.saleLocation = saleLocation;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getTagDsp() {
        return tagDsp;
    }

    public void setTagDsp(String tagDsp) {
        this.tagDsp = tagDsp;
    }

    public String getZCount() {
        return zCount;
    }

    public void setZCount(String zCount) {
        this.zCount = zCount;
    }

    /**
     * Returns the stored list reference itself, so adding or removing floors through the result
     * changes this bean.
     */
    public List<MarketFloorListBean> getMarketFloorList() {
        return marketFloorList;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list are seen
     * here; passing null removes the floors.
     */
    public void setMarketFloorList(List<MarketFloorListBean> marketFloorList) {
        this.marketFloorList = marketFloorList;
    }

    /**
     * Static nested class, so a floor is created without an outer MarketInfoBean, and it has no
     * link back to the market that lists it.
     */
    public static class MarketFloorListBean {
        /**
         * floorName :
         * floorNum : 0
         * marketArea : []
         */

        private String floorName;
        /**
         * floorNum is an int that defaults to 0; nothing ties it to the floor's position in
         * marketFloorList or to the size of its area list.
         */
        private int    floorNum;
        private List<MarketAreaBean> marketArea;

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public int getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(int floorNum) {
            this.floorNum = floorNum;
        }

        /**
         * Hands back the stored area list without copying it, or null if it was never set.
         */
        public List<MarketAreaBean> getMarketArea() {
            return marketArea;
        }

        public void setMarketArea(List<MarketAreaBean> marketArea) {
            this.marketArea = marketArea;
        }

        /**
         * One area on a floor; from outside it is named
         * MarketInfoBean.MarketFloorListBean.MarketAreaBean and, being static, needs no enclosing
         * instance.
         */
        public static class MarketAreaBean {
            /**
             * areaName :
             * areaNum : 0
             * areaPic :
             * marketAreaId : 0
             */

            private String areaName;
            /**
             * areaNum and marketAreaId are ints that default to 0, so an area whose id was never
             * set reads the same as one with id 0.
             */
            private int    areaNum;
            private String areaPic;
            private int    marketAreaId;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getAreaNum() {
                return areaNum;
            }

            public void setAreaNum(int areaNum) {
                this.areaNum = areaNum;
            }

            public String getAreaPic() {
                return areaPic;
            }

            public void setAreaPic(String areaPic) {
                this.areaPic = areaPic;
            }

            public int getMarketAreaId() {
                return marketAreaId;
            }

            public void setMarketAreaId(int marketAreaId) {
                this.marketAreaId = marketAreaId;
            }
        }
    }
}
