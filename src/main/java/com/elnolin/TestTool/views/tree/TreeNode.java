/*
 * Tree node holding depth, title, 0/1 expanded flag and children.
 */
package com.elnolin.TestTool.views.tree;

import java.util.List;

public class TreeNode {
    public int level;
    public String title;
    public int expanded;
    public List<TreeNode> children;
}
