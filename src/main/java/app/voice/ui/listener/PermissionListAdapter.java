package app.voice.ui.listener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;

import app.adapter.BaseItemAdapter;

/**
 * List adapter for app permissions that binds each AppPermission's name and description into the
 * item's two text views; the constructor's int is handed to BaseItemAdapter.
 */
public class PermissionListAdapter extends BaseItemAdapter<AppPermission> {
    public PermissionListAdapter(int i) {
        super(i);
    }

    @Override // app.adapter.BaseItemAdapter
    public void convert(BaseItemAdapter.BaseViewHolder baseViewHolder, AppPermission appPermission) {
        AppPermission appPermission2 = appPermission;
        baseViewHolder.setText(R.id.xlx_voice_tv_permission_name, appPermission2.name);
        baseViewHolder.setText(R.id.xlx_voice_tv_permission_introduce, appPermission2.desc);
    }
}
