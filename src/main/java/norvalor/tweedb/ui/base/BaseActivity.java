/*
 * Base activity that fetches the application's ToolBox when created and checks for a session. If
 * there is no session, it starts the accounts screen. Subclasses get session and DAO accessors, a
 * shared progress dialog, and a way to hide the keyboard. getSession and getDaoProvider both read
 * through the lazily filled toolBox field, and either returns null when no ToolBox can be had.
 */
package norvalor.tweedb.ui.base;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.ui.AccountsActivity;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseActivity extends SherlockFragmentActivity {

    private ToolBox toolBox;
    
	private Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBox = TweedbApplication.getToolBox(this);

        SessionState session = getSession();
        // Subclasses can override isSessionValid; by default any non-null session counts as valid.
        if (!isSessionValid(session)) {
            redirectToAccounts();
        }
    }

    protected boolean isSessionValid(SessionState session) {
        return session != null;
    }

    protected void redirectToAccounts() {
        Intent intent = new Intent(this, AccountsActivity.class);
        // CLEAR_TOP finishes any activities above an existing AccountsActivity in the task, so the
        // user cannot navigate back into screens that need a session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public SessionState getSession() {
        ToolBox toolBox = getToolBox();

        return (toolBox != null) ? toolBox.getSessionState() : null;
    }

    public ToolBox getToolBox() {
        // Repeats the lookup for calls made before onCreate, or when the earlier lookup returned
        // null.
        if(this.toolBox == null){
        	this.toolBox = TweedbApplication.getToolBox(this);	
        }                
        return this.toolBox;
    }
    
    public DaoProvider getDaoProvider(){    	
    	ToolBox tbox = getToolBox();
    	return tbox != null ? tbox.getDaoProvider() : null;
    }

    
    //** dialog related
    
    public void showProgressDialog(){
    	// A null message hides the text line.
    	this.showProgressDialog(null);
    }
    
    public void showProgressDialog(String message) {
		// A new dialog is built only when none is showing, so a second call during progress keeps
		// the first dialog and its message.
		if (progressDialog == null || !progressDialog.isShowing()){
			progressDialog = new Dialog(this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			// Back cannot dismiss it, so every show needs a matching dismissProgressDialog.
			progressDialog.setCancelable(false);
			
			TextView txtView = (TextView)progressDialog.findViewById(R.id.textView);
			// Null, empty or whitespace-only messages hide the text line.
			if(message != null && !message.trim().equals("")){
				txtView.setVisibility(View.VISIBLE);
				txtView.setText(message);
			} else{
				txtView.setVisibility(View.GONE);
			}
			
			progressDialog.show();
		}
		
	}
    
	public void dismissProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}		
	}
    
	// hide keyboard
	public void hideKeyboard(){
		// With no focused view there is no window token to pass.
		View view = getCurrentFocus();
		if(view == null){			
			return;
		}
		
		InputMethodManager im = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
		if(im == null){
			return ;
		}
		im.hideSoftInputFromWindow(view.getWindowToken(), 0);	
	}
    
    
}
