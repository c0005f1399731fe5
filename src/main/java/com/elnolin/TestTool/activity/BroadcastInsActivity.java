/*
 * Shows a fixed two-level tree of phone brands and their system-version entries in a RecyclerView
 * that is driven by TreeAdapter. onCreate inflates the layout, builds the tree with
 * buildBrandList, passes it to the adapter under a vertical LinearLayoutManager, and makes the
 * title bar's left icon close the screen. The tree is built from hard-coded TreeNode objects each
 * time onCreate runs, and nothing is loaded from or saved to storage.
 */
package com.elnolin.TestTool.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.CustomTitleBar;
import com.elnolin.TestTool.views.tree.TreeAdapter;
import com.elnolin.TestTool.views.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class BroadcastInsActivity extends Activity {
    /**
     * Holds the tree view found in onCreate. It is assigned there and only used there.
     */
    private RecyclerView recyclerView;

    /**
     * Builds the whole tree in memory, with no input. Each top-level TreeNode is a brand. Only
     * nodes whose children list is created here get second-level entries. The children themselves
     * never get a children list, so the tree is at most two levels deep. The returned list is new
     * on every call, and the caller takes it over.
     */
    private List<TreeNode> buildBrandList() {
        List<TreeNode> list = new ArrayList<>();
        // A parent's children list must be created before any add call on it, because TreeNode's
        // field is filled in here and not by this code's constructor call.
        TreeNode node = new TreeNode();
        node.title = "华为";
        node.children = new ArrayList<>();
        TreeNode data1 = new TreeNode();
        data1.title = "华为3";
        TreeNode data3 = new TreeNode();
        data3.title = "华为EMUI4.0 4.1";
        TreeNode data4 = new TreeNode();
        data4.title = "华为EMUI5.0";
        TreeNode data5 = new TreeNode();
        data5.title = "华为 EMUI 8";
        TreeNode data6 = new TreeNode();
        data6.title = "华为 8.1";
        TreeNode data7 = new TreeNode();
        data7.title = "华为 EMUI 8(新的）";
        TreeNode data8 = new TreeNode();
        data8.title = "华为 EMUI 8.O系统";
        TreeNode data9 = new TreeNode();
        data9.title = "华为 9.1";
        TreeNode data10 = new TreeNode();
        data10.title = "华为mate20";
        // Display order follows the order of the add calls, not the numbers in the variable names.
        // There is no data2, so this brand shows nine entries: data1 first, then data3 through
        // data10.
        node.children.add(data1);
        node.children.add(data3);
        node.children.add(data4);
        node.children.add(data5);
        node.children.add(data6);
        node.children.add(data7);
        node.children.add(data8);
        node.children.add(data9);
        node.children.add(data10);
        list.add(node);
        TreeNode nodeNew = new TreeNode();
        nodeNew.title = "小米";
        nodeNew.children = new ArrayList<>();
        TreeNode data11 = new TreeNode();
        data11.title = "小米 MIUI 7";
        TreeNode data12 = new TreeNode();
        data12.title = "小米手机MIUI9";
        TreeNode data13 = new TreeNode();
        data13.title = "小米MIUI 10";
        TreeNode data14 = new TreeNode();
        data14.title = "小米MIUI 10.3.2 安卓9（复杂版）A";
        TreeNode data15 = new TreeNode();
        data15.title = "小米MIUI 10.3.2  安卓9（简单版）B";
        TreeNode data16 = new TreeNode();
        data16.title = "小米MIUI 10.3.6";
        TreeNode data17 = new TreeNode();
        data17.title = "小米MIUI 11.0.2 安卓9（复杂版）";
        TreeNode data18 = new TreeNode();
        data18.title = "小米MIUI 11.0.2 安卓10（复杂版） 副本";
        TreeNode data19 = new TreeNode();
        data19.title = "小米MIUI 11.0.4  安卓10（复杂版）A ";
        TreeNode data20 = new TreeNode();
        data20.title = "小米MIUI 11.0.4 安卓10（简单版）B ";
        // This brand gets ten entries, data11 through data20, in this order.
        nodeNew.children.add(data11);
        nodeNew.children.add(data12);
        nodeNew.children.add(data13);
        nodeNew.children.add(data14);
        nodeNew.children.add(data15);
        nodeNew.children.add(data16);
        nodeNew.children.add(data17);
        nodeNew.children.add(data18);
        nodeNew.children.add(data19);
        nodeNew.children.add(data20);
        list.add(nodeNew);
        TreeNode nodeNew2 = new TreeNode();
        nodeNew2.title = "OPPO";
        nodeNew2.children = new ArrayList<>();
        TreeNode data21 = new TreeNode();
        data21.title = "OPPO老系统";
        TreeNode data22 = new TreeNode();
        data22.title = "OPPO3.0以上";
        TreeNode data23 = new TreeNode();
        data23.title = "OPPO系统4.4";
        TreeNode data24 = new TreeNode();
        data24.title = "OPPO5.1";
        TreeNode data25 = new TreeNode();
        data25.title = "OPPO  7.1";
        TreeNode data26 = new TreeNode();
        data26.title = "OPPO系统9";
        TreeNode data27 = new TreeNode();
        data27.title = "Color OS2.1";
        TreeNode data28 = new TreeNode();
        data28.title = "Color OS5.1";
        TreeNode data29 = new TreeNode();
        data29.title = "Color OS5.2";
        // Nine entries, data21 through data29. The last three use a different label style from the
        // first six but are still children of the same parent.
        nodeNew2.children.add(data21);
        nodeNew2.children.add(data22);
        nodeNew2.children.add(data23);
        nodeNew2.children.add(data24);
        nodeNew2.children.add(data25);
        nodeNew2.children.add(data26);
        nodeNew2.children.add(data27);
        nodeNew2.children.add(data28);
        nodeNew2.children.add(data29);
        list.add(nodeNew2);
        TreeNode nodeNew3 = new TreeNode();
        nodeNew3.title = "VIVO";
        nodeNew3.children = new ArrayList<>();
        TreeNode data30 = new TreeNode();
        data30.title = "VIVO手机";
        TreeNode data31 = new TreeNode();
        data31.title = "VIVO X9";
        TreeNode data32 = new TreeNode();
        data32.title = "VIVO系统9(简单版)";
        TreeNode data33 = new TreeNode();
        data33.title = "VIVO系统9(完整版)";
        TreeNode data34 = new TreeNode();
        data34.title = "VIVO5.1.1";
        TreeNode data35 = new TreeNode();
        data35.title = "VIVO funtouch OS 2.5+";
        // Six entries, data30 through data35.
        nodeNew3.children.add(data30);
        nodeNew3.children.add(data31);
        nodeNew3.children.add(data32);
        nodeNew3.children.add(data33);
        nodeNew3.children.add(data34);
        nodeNew3.children.add(data35);
        list.add(nodeNew3);
        TreeNode nodeNew4 = new TreeNode();
        nodeNew4.title = "一加";
        nodeNew4.children = new ArrayList<>();
        TreeNode data36 = new TreeNode();
        data36.title = "一加H2OS5";
        TreeNode data37 = new TreeNode();
        data37.title = "一加H2OS9(详细)";
        TreeNode data38 = new TreeNode();
        data38.title = "一加H2OS9";
        TreeNode data39 = new TreeNode();
        data39.title = "一加手机";

        // Four entries, data36 through data39.
        nodeNew4.children.add(data36);
        nodeNew4.children.add(data37);
        nodeNew4.children.add(data38);
        nodeNew4.children.add(data39);
        list.add(nodeNew4);


        TreeNode nodeNew5 = new TreeNode();
        nodeNew5.title = "MEIZU";
        nodeNew5.children = new ArrayList<>();
        TreeNode data40 = new TreeNode();
        data40.title = "魅族1";
        TreeNode data41 = new TreeNode();
        data41.title = "魅族2";
        TreeNode data42 = new TreeNode();
        data42.title = "魅族手机";
        // The groups from here down each have three or fewer entries. data40 to data42 here, and
        // then data43 to data45 under the next brand.
        nodeNew5.children.add(data40);
        nodeNew5.children.add(data41);
        nodeNew5.children.add(data42);
        list.add(nodeNew5);

        TreeNode nodeNew6 = new TreeNode();
        nodeNew6.title = "努比亚";
        nodeNew6.children = new ArrayList<>();
        TreeNode data43 = new TreeNode();
        data43.title = "努比亚6.0";
        TreeNode data44 = new TreeNode();
        data44.title = "努比亚7.1";
        TreeNode data45 = new TreeNode();
        data45.title = "努比亚手机";
        nodeNew6.children.add(data43);
        nodeNew6.children.add(data44);
        nodeNew6.children.add(data45);
        list.add(nodeNew6);

        TreeNode nodeNew7 = new TreeNode();
        nodeNew7.title = "三星";
        nodeNew7.children = new ArrayList<>();
        TreeNode data46 = new TreeNode();
        data46.title = "三星 android8.0.0";
        TreeNode data47 = new TreeNode();
        data47.title = "三星手机设置";
        nodeNew7.children.add(data46);
        nodeNew7.children.add(data47);
        list.add(nodeNew7);


        // A two-entry group, like the groups around it, and added in the same order as the
        // variables are declared.
        TreeNode nodeNew8 = new TreeNode();
        nodeNew8.title = "锤子";
        nodeNew8.children = new ArrayList<>();
        TreeNode data48 = new TreeNode();
        data48.title = "锤子手机设置（新款） ";
        TreeNode data49 = new TreeNode();
        data49.title = "锤子手机设置教程（老款）";
        nodeNew8.children.add(data48);
        nodeNew8.children.add(data49);
        list.add(nodeNew8);


        // This is the first top-level node whose children list is never set. It keeps whatever
        // initial value TreeNode gives that field. From here on, brands without a children
        // assignment show only a single row with nothing under it.
        TreeNode nodeNew9 = new TreeNode();
        nodeNew9.title = "联想 ZUK";
        list.add(nodeNew9);

        TreeNode nodeNew10 = new TreeNode();
        nodeNew10.title = "诺基亚";
        nodeNew10.children = new ArrayList<>();
        TreeNode data50 = new TreeNode();
        data50.title = "诺基亚6";
        TreeNode data51 = new TreeNode();
        data51.title = "诺基亚 系统9";
        nodeNew10.children.add(data50);
        nodeNew10.children.add(data51);
        list.add(nodeNew10);

        TreeNode nodeNew11 = new TreeNode();
        nodeNew11.title = "中兴";
        nodeNew11.children = new ArrayList<>();
        TreeNode data52 = new TreeNode();
        // The first child's title is the same text as its parent's title. The two are still
        // separate TreeNode objects.
        data52.title = "中兴";
        TreeNode data53 = new TreeNode();
        data53.title = "中兴手机设置";
        nodeNew11.children.add(data52);
        nodeNew11.children.add(data53);
        list.add(nodeNew11);

        // nodeNew14 is appended before nodeNew12. As a result it appears thirteenth in the list
        // and nodeNew12 fourteenth.
        TreeNode nodeNew14 = new TreeNode();
        nodeNew14.title = "360";
        list.add(nodeNew14);

        TreeNode nodeNew12 = new TreeNode();
        nodeNew12.title = "IVVI、酷派手机";
        list.add(nodeNew12);

        // The remaining nodes are all childless brands, appended one by one in the order written.
        TreeNode nodeNew16 = new TreeNode();
        nodeNew16.title = "realme";
        list.add(nodeNew16);

        TreeNode nodeNew17 = new TreeNode();
        nodeNew17.title = "海信H18";
        list.add(nodeNew17);

        TreeNode nodeNew18 = new TreeNode();
        nodeNew18.title = "黑鲨";
        list.add(nodeNew18);

        TreeNode nodeNew20 = new TreeNode();
        nodeNew20.title = "华硕";
        list.add(nodeNew20);

        TreeNode nodeNew21 = new TreeNode();
        nodeNew21.title = "金立";
        list.add(nodeNew21);

        TreeNode nodeNew22 = new TreeNode();
        nodeNew22.title = "乐视";
        list.add(nodeNew22);

        TreeNode nodeNew23 = new TreeNode();
        nodeNew23.title = "美图";
        list.add(nodeNew23);

        TreeNode nodeNew24 = new TreeNode();
        nodeNew24.title = "奇酷";
        list.add(nodeNew24);

        TreeNode nodeNew25 = new TreeNode();
        nodeNew25.title = "糖果";
        list.add(nodeNew25);

        TreeNode nodeNew26 = new TreeNode();
        nodeNew26.title = "宇飞来";
        list.add(nodeNew26);
        // Result: 24 top-level nodes. 11 of them carry children, 9+10+9+6+4+3+3+2+2+2+2 = 52
        // entries in all, and the other 13 have no children list assigned.
        return list;
    }

    /**
     * Turns off Android lint's resource-used-as-color check for this method only. It has no effect
     * at run time.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or the findViewById calls below would find no views.
        setContentView(R.layout.activity_broadcast_ins);
        recyclerView = findViewById(R.id.rvTree);
        // The adapter gets this activity as its context and a freshly built tree. Rebuilding the
        // activity, for example on a configuration change, runs buildBrandList again and starts
        // from a new list.
        TreeAdapter adapter = new TreeAdapter(this, buildBrandList());
        // A RecyclerView lays out no items without a layout manager. LinearLayoutManager with this
        // context stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        CustomTitleBar titleBar = findViewById(R.id.titlebar);
        // Only the left icon is given a listener here. The title bar's other parts keep whatever
        // behavior CustomTitleBar gives them.
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity, and the previous screen in the task comes back, the
                // same as pressing Back.
                finish();
            }
        });
    }

}
