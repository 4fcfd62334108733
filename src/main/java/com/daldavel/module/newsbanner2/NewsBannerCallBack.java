/*
 * Callback interface through which a news banner module reports each outcome with its own method:
 * success states, opening, closing, and separate failure causes.
 */
package com.daldavel.module.newsbanner2;

public interface NewsBannerCallBack {
	/**
	 * The only callback that carries a value, an int status.
	 */
	public void POST_NEWSBANNER_SUCCESS_CPI(int status);
	public void POST_NEWSBANNER_SUCCESS_READY();
	public void POST_NEWSBANNER_FAIL_NO_BANNER();
	public void POST_NEWSBANNER_FAIL_CONNECT_ERROR();
	public void POST_NEWSBANNER_OPEN();
	public void POST_NEWSBANNER_CLOSE();
	public void POST_NEWSBANNER_FAIL_BACKOFFICE();
	public void POST_NEWSBANNER_FAIL_HTTP_ERROR();
	public void POST_NEWSBANNER_FAIL_NO_HUBUID();
}
