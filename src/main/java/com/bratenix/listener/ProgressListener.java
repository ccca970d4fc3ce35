package com.bratenix.listener;

/**
 * Home tab actions: load the home data, load a page of brands, open a brand by position.
 */
public interface ProgressListener
{
	/**
	 * 加载首页数据
	 */
	void loadHomeData();

	/**
	 * 打开品牌详情
	 * 
	 * @param position
	 *            品牌位置
	 */
	void onBrandClick(int position);

	/**
	 * 加载品牌列表
	 */
	void loadBrands();
}
