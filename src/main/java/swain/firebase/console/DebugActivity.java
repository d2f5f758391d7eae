/*
 * Shows a crash report in a dialog built from the "error" extra. When the trace's first line names
 * a listed exception type, the whole trace is replaced by a short readable message plus the rest
 * of that line. The only button finishes the activity.
 */
package swain.firebase.console;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class DebugActivity extends Activity {
	
	/**
	 * Paired by index with errMessage and checked in this order, with the first match winning;
	 * StringIndexOutOfBoundsException must stay ahead of IndexOutOfBoundsException, whose name it
	 * contains.
	 */
	String[] exceptionType = {"StringIndexOutOfBoundsException", "IndexOutOfBoundsException", "ArithmeticException", "NumberFormatException", "ActivityNotFoundException"};
	String[] errMessage = {"Invalid string operation\n", "Invalid list operation\n", "Invalid arithmetical operation\n", "Invalid toNumber block operation\n", "Invalid intent operation"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String error = "";
		if (intent != null) {
			error = intent.getStringExtra("error");
			String[] errorLog = error.split("\n");
			String message = "";
			
			try {
				// Replace a known exception name in the first line with a readable message
				for (int i=0; i < exceptionType.length; i++){
					if(errorLog[0].contains(exceptionType[i])){
						message = errMessage[i];
						int errorLoc = errorLog[0].indexOf(exceptionType[i]);
						// For "java.lang.ArithmeticException: divide by zero" this gives "Invalid
						// arithmetical operation\n: divide by zero".
						message += errorLog[0].substring(errorLoc+exceptionType[i].length(), errorLog[0].length());
						break;
					}
				}
				
				if(!message.isEmpty()){
					error = message;
				}
			} catch(Exception e){
				error = message;
			}
			
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(DebugActivity.this);
		dialog.setTitle("An error occured");
		dialog.setMessage(error);
		dialog.setNeutralButton("End Application", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which){
				finish();
			}
			
		});
		dialog.create().show();
	}
	
}
