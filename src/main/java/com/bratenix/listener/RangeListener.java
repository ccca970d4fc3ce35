package com.bratenix.listener;

/**
 * Range callbacks: a start/end index pair, a single selected index, or a reset.
 */
public interface RangeListener
{
	void onRangeChange(int startIndex, int endIndex);

	void onSelect(int index);

	void onReset();
}
