/*
 * Shows a tree of TreeNode items as a flat RecyclerView list, where each expanded node is followed
 * by its visible descendants. The constructor records each node's depth, and the list starts with
 * only the top-level nodes. Tapping a row with children either splices in its direct children or
 * removes the deeper rows that follow it. Tapping a leaf opens the detail screen with its title.
 * Depth sets the indent, the indicator size and where dividers appear.
 */
package com.elnolin.TestTool.views.tree;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.activity.BroadcastInsDetailActivity;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.ScreenUtil;

import java.util.LinkedList;
import java.util.List;

public class TreeAdapter extends RecyclerView.Adapter {

    private String tag = TreeAdapter.class.getSimpleName();

    /**
     * The visible rows in display order. Indexes here are adapter positions, so each insert or
     * removal is paired with a notify call.
     */
    private List<TreeNode> items;

    private Context context;

    public TreeAdapter(Context context, List<TreeNode> items) {
        // Levels are written into the caller's nodes before the copy, and only this top-level list
        // is shown at first.
        assignLevels(items,0);
        this.items = new LinkedList<>();
        this.context=context;
        this.items.addAll(items);
    }

    /**
     * Resets the expanded flag on every descendant, so a parent that is expanded again shows its
     * children closed.
     */
    private void collapseChildren(TreeNode item) {
        if (item.children != null) {
            for (TreeNode each : item.children) {
                each.expanded=0;
                collapseChildren(each); //recursive call
            }
        }
    }

    private void startDetailActivity(String sysName) {
        Intent intent=new Intent(context, BroadcastInsDetailActivity.class);
        intent.putExtra("select_sys",sysName);
        context.startActivity(intent);
    }

    /**
     * Gives the nodes in the list this level, their children level + 1, and so on down the tree.
     * Null or empty lists are skipped.
     */
    private void assignLevels(List<TreeNode> listNode, int level) {
        if (listNode != null) {
            if (listNode.size() <= 0) return;
            for (TreeNode node : listNode) {
                node.level = level;
                if (node.children != null && node.children.size() > 0) {
                    assignLevels(node.children, level + 1);
                }
            }
        }
    }

    @NonNull
    public ViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_recyclerview_tree, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        final TreeNode node = items.get(position);
        holder.mTextView.setText(node.title);
        // A divider shows after the last row and before a top-level row, so it separates top-level
        // groups. It stays hidden above a nested row.
        if (position != items.size() - 1) {
            TreeNode next = items.get(position + 1);
            if (next.level == 0) {
                holder.mDivider.setVisibility(View.VISIBLE);
            } else {
                holder.mDivider.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }
        if (node.children != null && node.children.size() > 0) {
            holder.tvState.setVisibility(View.VISIBLE);
            if (node.expanded==1) {
                holder.tvState.setText("-");
            } else {
                holder.tvState.setText("+");
            }
        } else {
            holder.tvState.setVisibility(View.INVISIBLE);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.mIndicator.getLayoutParams();
        // The indicator shrinks with depth. On a 1080px-wide screen, level 0 gives 1080*0.044444 =
        // 48px and level 1 gives 1080*0.023333 = 25px.
        params.width = (int)(ScreenUtil.getScreenWidth()*(0.044444-node.level*0.021111));
        params.height = (int)(ScreenUtil.getScreenWidth()*(0.044444-node.level*0.021111));
        holder.mIndicator.setLayoutParams(params);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) holder.clLayout.getLayoutParams();
        // The indent grows by 3% of screen width per level, for example 32px at level 1 on a
        // 1080px screen.
        params2.leftMargin = (int)(ScreenUtil.getScreenWidth()*node.level*0.03);
        holder.clLayout.setLayoutParams(params2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(tag,node.expanded+"");
                if (node.children != null && node.children.size() > 0) {
                    // The position is read at click time because rows above this one may have been
                    // inserted or removed since it was bound.
                    if (node.expanded == 0) {
                        expandItem(node, holder.getAdapterPosition());
                    } else {
                        collapseItem(node,holder.getAdapterPosition());
                    }
                } else {
                    startDetailActivity(node.title);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vIndicator)
        View mIndicator;
        @BindView(R.id.cl_layout)
        View clLayout;

        @BindView(R.id.tvState)
        TextView tvState;

        @BindView(R.id.tvTitle)
        TextView mTextView;

        @BindView(R.id.vDivider)
        View mDivider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Inserts only the direct children, right after the parent's row. The parent must have a
     * non-null children list, which the click handler checks.
     */
    public void expandItem(TreeNode parent, int position) {
        items.addAll(position + 1, parent.children);
        parent.expanded = 1;
        notifyItemRangeInserted(position + 1, parent.children.size());
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public void collapseItem(TreeNode parent, int position) {
        // The end defaults to the last row, for when no later row sits at the clicked row's level
        // or above.
        int endIndex = items.size() - 1;
        if(items.size()>position+1){
            for (int i = position + 1; i < items.size(); i++) { //search for the same level neighbor
                // The first later row that is no deeper than the clicked row ends its subtree. For
                // rows A(0), B(1), C(2), D(0) at position 0, the scan stops at D and endIndex
                // becomes 2.
                if (items.get(i).level<=items.get(position).level) {
                    endIndex = i-1;
                    break;
                }
            }
            collapseChildren(items.get(position)); //set expanded to false for all descendants
            if (endIndex>position) {
                // Clearing the subList removes rows position+1 through endIndex (B and C in that
                // example) from items. endIndex - position, here 2, is the count reported as
                // removed.
                items.subList(position+1,endIndex+1).clear();
                parent.expanded = 0;
                notifyItemRangeRemoved(position + 1, endIndex - position);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }
}
