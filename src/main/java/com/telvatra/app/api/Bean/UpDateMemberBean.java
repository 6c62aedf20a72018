package com.telvatra.app.api.Bean;

/**
   Desc：更新用户的bean
 */

public class UpDateMemberBean {

}
