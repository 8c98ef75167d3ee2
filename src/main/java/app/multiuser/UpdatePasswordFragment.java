/*
 * Reads the new password and its confirmation and, on save, stores the password in the
 * parental_control preferences under a key made from the current user's id.
 */
package app.multiuser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ui.tools.common.AppUtils;
import brstore.blink.R;

/**
 * The parental control tab that sets the current user's parental password.
 */
public class UpdatePasswordFragment extends Fragment {
    public static final String PREFS = "parental_control";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_password, container, false);
        EditText password = view.findViewById(R.id.new_password);
        EditText confirm = view.findViewById(R.id.confirm_password);
        view.findViewById(R.id.save_password).setOnClickListener(v -> {
            String text = password.getText().toString();
            // An empty password or a confirmation that differs puts the error on the confirm field
            // and stores nothing.
            if (text.isEmpty() || !text.equals(confirm.getText().toString())) {
                confirm.setError(getString(R.string.password_mismatch));
                return;
            }
            Context context = requireContext();
            // With no user stored the id is -1, so the key becomes password_-1; each user id has
            // its own key.
            int userId = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).getInt("userID", -1);
            // apply writes in the background, so the toast can show before the value reaches disk.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("password_" + userId, text).apply();
            AppUtils.INSTANCE.showToast(context, getString(R.string.password_updated));
        });
        return view;
    }
}
