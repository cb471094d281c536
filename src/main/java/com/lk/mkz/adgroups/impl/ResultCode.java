package com.lk.mkz.adgroups.impl;

/**
 * 状态异常码定义
 */
public class ResultCode {
	
	/**
	 * 默认状态值
	 */
	public static final ResultCode NONE = new ResultCode(0);
	
	/**
	 * 可投放状态
	 */
	public static final ResultCode READY = new ResultCode(1);

	/**
	 * 意外异常情况 
	 */
	public static final ResultCode ERROR = new ResultCode(-100);

	/**
	 * 结果码
	 */
	private int code;

	public ResultCode(int code) {
		this.code = code;
	}

	/**
	 * 获取结果码
	 * @return code
	 */
	public int getCode() {
		return code;
	}
}
