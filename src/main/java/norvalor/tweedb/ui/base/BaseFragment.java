/*
 * Fragment base that resolves the ToolBox from its host activity. Callers get the session and
 * DaoProvider through it, or null when the ToolBox cannot be obtained.
 */
package norvalor.tweedb.ui.base;

import android.os.Bundle;
import android.util.Log;

import norvalor.tweedb.SessionState;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;

import com.actionbarsherlock.app.SherlockFragment;

public abstract class BaseFragment extends SherlockFragment {

    private ToolBox toolBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        	
        toolBox = getToolBox();
    }
    
    public ToolBox getToolBox() {
    	if(this.toolBox == null){
    		// getActivity is null before the fragment is attached; the field then stays null and
    		// the lookup is retried on the next call.
    		this.toolBox = TweedbApplication.getToolBox(this.getActivity());
    	}    	
    	if(this.toolBox == null){
    		Log.d("BaseFragment","ToolBox could NOT be obtained!");
    	}
        return toolBox;
    }

    public SessionState getSession() {
        ToolBox toolBox = getToolBox();

        return (toolBox != null) ? toolBox.getSessionState() : null;
    }
    
    public DaoProvider getDaoProvider(){
    	ToolBox tbox = getToolBox();
    	return (tbox != null) ? tbox.getDaoProvider() : null;
    }

}
