package com.c.a.a;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Replacement for the expanding list library: a tap opens a closed row or closes an open one,
 * its height moving between the two over the duration. As an accordion, opening a row closes
 * the one that is open.
 */
public class a_2
{
	private final boolean accordion;
	private final int duration;
	private final List items;
	private final ArrayAdapter adapter;
	private final d listener;

	public a_2(boolean accordion, int duration, List items, ListView list, ArrayAdapter adapter, d listener)
	{
		this.accordion = accordion;
		this.duration = duration;
		this.items = items;
		this.adapter = adapter;
		this.listener = listener;
	}

	public void a(View view, int position)
	{
		e item = (e) items.get(position);
		if (accordion && !item.open)
			for (int i = 0; i < items.size(); i++)
				if (i != position && ((e) items.get(i)).open)
					move(i, false);
		move(position, !item.open);
	}

	private void move(int position, boolean open)
	{
		final e item = (e) items.get(position);
		item.open = open;
		ValueAnimator animator = ValueAnimator.ofInt(item.currentHeight, open ? item.expandedHeight : item.collapsedHeight);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				item.currentHeight = (Integer) animation.getAnimatedValue();
				adapter.notifyDataSetChanged();
			}
		});
		animator.start();
		listener.a(position);
	}
}
