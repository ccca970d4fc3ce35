package com.bratenix.listener;

/**
 * Javadoc order is start, then progress updates, then finish; progress units aren't defined.
 */
public interface ProgressListener
{
	/**
	 * 开始进度
	 */
	void onStart();

	/**
	 * 更新进度
	 * 
	 * @param progress
	 *            进度信息
	 */
	void onProgress(int progress);

	/**
	 * 完成进度
	 */
	void onFinish();
}
