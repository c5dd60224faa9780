/*
 * Screen with two buttons whose clicks both go to this activity; setOnClickListener(this) compiles
 * only because this class, through BaseActivity, is a View.OnClickListener.
 */
package com.norrerio.ui.jiashi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;

public class AuthorizationActivity extends BaseActivity {
    private Button firstButton;
    private Button secondButton;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.setContentView(R.layout.activity_authorization);

        firstButton = (Button) findViewById(R.id.firstButton);
        firstButton.setOnClickListener(this);

        secondButton = ((Button) findViewById(R.id.secondButton));
        secondButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
        int viewId = paramView.getId();
        // After super.onClick and a passing checkClick, the switch holds only a default case, so
        // neither button triggers any further action here.
        if (checkClick(viewId)) {
            switch (paramView.getId()) {
                default:
                    break;
            }
        }
    }
}
