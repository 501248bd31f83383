package solid.ren.skinlibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Stand-in for the skin library's base activity (the library is not served): no skins, a view
 * added with dynamicAddView simply gets the attribute from the app's own resources.
 */
public class SkinBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SkinResourcesUtils.init(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * @param attrName "textColor" (a colour) or "background" (a drawable or colour)
     */
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        if ("textColor".equals(attrName) && view instanceof TextView) {
            ((TextView) view).setTextColor(SkinResourcesUtils.getColor(attrValueResId));
        } else if ("background".equals(attrName)) {
            view.setBackgroundResource(attrValueResId);
        }
    }
}
