package com.vallenix.common;

/**
 * 
 * 自动生成的类，定义应用中需要使用的常量
 * <p>
 * 以下代码由工具自动生成，请勿手动修改！！！
 */
public final class R {
	
    
    
    
    public static final class string {
		public static final int app_name = 0x7f07004d;

    }

}
