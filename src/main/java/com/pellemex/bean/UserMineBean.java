/*
 * Wraps a list of UserManagerGridViewBean grid cells.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 数据集合的实体类
 */
public class UserMineBean
{
	public List<UserManagerGridViewBean> managerGridViewBeans;

	public UserMineBean() {

	}

	/**
	 * Stores the given list reference, so later changes to that list show here.
	 */
	public UserMineBean(List<UserManagerGridViewBean> managerGridViewBeans) {
		this.managerGridViewBeans = managerGridViewBeans;
	}

}
