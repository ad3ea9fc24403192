/*
 * Text field that keeps the cursor at the end of its text and swallows any touch-down arriving
 * within 500 ms of the previous one.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public class VerifyEditText extends AppCompatEditText
{
	private long lastTime = 0;
	
	public VerifyEditText(@NonNull Context context)
	{
		super(context);
	}
	
	public VerifyEditText(@NonNull Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public VerifyEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onSelectionChanged(int selStart, int selEnd)
	{
		//控制光标在最后一位
		super.onSelectionChanged(selStart, selEnd);
		// Runs on every selection change, so taps and drags cannot leave the cursor anywhere but
		// the end.
		setSelection(getText().length());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) //防重复点击
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			long currentTime = System.currentTimeMillis();
			// lastTime is also updated for swallowed taps, so taps every 300 ms keep being ignored
			// after the first.
			if(currentTime - lastTime < 500)
			{
				lastTime = currentTime;
				return true; //重复点击，不需要做任何事
			}
			lastTime = currentTime;
		}
		return super.onTouchEvent(event);
	}
}
