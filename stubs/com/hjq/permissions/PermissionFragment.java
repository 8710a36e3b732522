// Stand-in for the permission library's request fragment (served by no registry here).
package com.hjq.permissions;

import android.app.Fragment;

public class PermissionFragment extends Fragment {
}
