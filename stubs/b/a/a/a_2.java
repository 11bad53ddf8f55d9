package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Replacement for the dialog library: a small dialog builder over android.app.AlertDialog.
 */
public class a_2
{
	private final AlertDialog.Builder builder;
	private AlertDialog dialog;
	private boolean cancelOnTouchOutside = true;

	public a_2(Context context)
	{
		builder = new AlertDialog.Builder(context);
	}

	/** The content view. */
	public a_2 a(View view)
	{
		builder.setView(view);
		return this;
	}

	/** Whether a touch outside closes the dialog. */
	public a_2 a(boolean cancelOnTouchOutside)
	{
		this.cancelOnTouchOutside = cancelOnTouchOutside;
		return this;
	}

	public a_2 a(String title)
	{
		builder.setTitle(title);
		return this;
	}

	public a_2 b(String message)
	{
		builder.setMessage(message);
		return this;
	}

	/** The positive button; a tap calls the listener. */
	public a_2 a(String text, View.OnClickListener listener)
	{
		builder.setPositiveButton(text, new ButtonListener(listener));
		return this;
	}

	/** The negative button; a tap calls the listener. */
	public a_2 b(String text, View.OnClickListener listener)
	{
		builder.setNegativeButton(text, new ButtonListener(listener));
		return this;
	}

	/** Shows the dialog. */
	public void a()
	{
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.show();
	}

	/** Dismisses the dialog. */
	public void b()
	{
		dialog.dismiss();
	}

	private static final class ButtonListener implements DialogInterface.OnClickListener
	{
		private final View.OnClickListener listener;

		ButtonListener(View.OnClickListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			listener.onClick(((AlertDialog) dialog).getButton(which));
		}
	}
}
