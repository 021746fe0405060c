/*
 * Shows the points-rules screen inside the BaseActivity title frame and sets its title text.
 */
package com.project.xycloud.commonality;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;

/*
 * 积分规则
 */
public class IntegralRulesActivity extends BaseActivity {

    @BindView(R.id.title_context)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rules);
        // Binding must follow setContentView, because the views it looks up must already be in the
        // window.
        ButterKnife.bind(this);
        tv_title.setText("积分规则");
    }
}
