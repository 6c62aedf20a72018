/*
 * Response envelope for an account balance: an int code, an info message and a nested result
 * holding six BigDecimal amounts, each with a plain getter and setter. code defaults to 0, and
 * info and data to null, until set.
 */
package com.telvatra.app.bean;

import java.math.BigDecimal;

public class AccountBalance {

    private int code;

    private String info;

    /**
     * No default result is created, so getData() returns null until setData runs.
     */
    private AccountBalanceResult data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public AccountBalanceResult getData() {
        return data;
    }

    public void setData(AccountBalanceResult data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance keeps a reference to an enclosing AccountBalance,
     * and outside code creates one as balance.new AccountBalanceResult().
     */
    public class AccountBalanceResult{
        /**
         * 可下发金额
         */
        private BigDecimal desirableAmount ;
        /**
         *不可下发金额
         */
        private BigDecimal undesirableAmount ;
        /**
         * 首次注册返利
         */
        private BigDecimal rebateAmount ;
        /**
         *中间账户
         */
        private BigDecimal freezeAmount ;
        /**
         *  可支付给服务商额度
         */
        private BigDecimal canPayAmount ;/**
         * 供应商生财有道账户可提现金额
         */
        private BigDecimal cashAmount;

        /**
         * Amounts are returned as stored; compare them with compareTo, since BigDecimal.equals
         * also checks scale, e.g. 1.0 and 1.00 are unequal under equals while compareTo returns 0.
         */
        public BigDecimal getDesirableAmount() {
            return desirableAmount;
        }

        public void setDesirableAmount(BigDecimal desirableAmount) {
            this.desirableAmount = desirableAmount;
        }

        public BigDecimal getUndesirableAmount() {
            return undesirableAmount;
        }

        public void setUndesirableAmount(BigDecimal undesirableAmount) {
            this.undesirableAmount = undesirableAmount;
        }

        public BigDecimal getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(BigDecimal rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public BigDecimal getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(BigDecimal freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public BigDecimal getCanPayAmount() {
            return canPayAmount;
        }

        public void setCanPayAmount(BigDecimal canPayAmount) {
            this.canPayAmount = canPayAmount;
        }

        public BigDecimal getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(BigDecimal cashAmount) {
            this.cashAmount = cashAmount;
        }
    }
}
