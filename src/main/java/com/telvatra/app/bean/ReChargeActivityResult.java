/*
 * Holds a name, a start date and an end date as strings, plus a list of ReChargeActivityBean
 * entries, all mutable and null until set.
 */
package com.telvatra.app.bean;

import java.util.List;

/**
 * description ：充值活动
 */

public class ReChargeActivityResult {
    private String activityName;
    /**
     * startDate and endDate are unparsed strings; no check orders them.
     */
    private String startDate;
    private String endDate;
    /**
     * Stored and returned as the same list reference, so readers must handle both an empty list
     * and null.
     */
    private List<ReChargeActivityBean> joinRewardList;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public List<ReChargeActivityBean> getJoinRewardList() {
        return joinRewardList;
    }

    public void setJoinRewardList(List<ReChargeActivityBean> joinRewardList) {
        this.joinRewardList = joinRewardList;
    }
}
