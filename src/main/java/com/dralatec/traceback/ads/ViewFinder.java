/*
 * Collects views of a requested type from Android view trees into a list the caller supplies,
 * filtered by optional id list and class-name prefix. findViewsInActivityById searches a container
 * first when one is given, then the whole window tree above the content view; findViewsInTree does
 * the depth-first walk and asks matchesFilter about each child. getActivity climbs from a view to
 * the content view and unwraps its context to reach the hosting Activity.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewFinder {

    public static <E extends View> void findViewsInActivity(
            Activity a, Class<E> viewClass,
            boolean findInAllParents, List<Integer> viewIds,
            List<E> outView) {
        // -1 means no container, so the search starts at the top of the window tree.
        findViewsInActivityById(a, viewClass, -1, null, false, findInAllParents, viewIds, outView);
    }

    public static <E extends View> void findViewsInActivityById(
            Activity a, Class<E> viewClass, int containerViewId, String packageNamePrefix,
            boolean findFirst, boolean findInAllParents,
            List<Integer> viewIds, List<E> outView) {

        // first, find the container view
        if (containerViewId != -1) {
            // A missing container gives null, which isInstance rejects and findViewsInTree
            // ignores, so control falls through to the root search.
            View container = a.findViewById(containerViewId);

            // if container is an instance of the view class, add it to the list
            if (viewClass.isInstance(container)) {
                outView.add((E) container);
                if (findFirst) return;
            }

            // start from the container
            findViewsInTree(
                    container, viewClass, packageNamePrefix,
                    findFirst, findInAllParents, viewIds, outView);

            // stop if something was found and only the first match is wanted
            if (outView.size() > 0 && findFirst) return;
        }

        // if we are here, then no container was given or nothing was found in the specific container
        // start search from the top of the tree
        View content = a.findViewById(android.R.id.content);
        // Reached without a container, or when the container search did not end on a first match,
        // so with findFirst false the root search adds to what the container produced.
        if (content == null) {
            return;
        }
        searchFromRoot(content, viewClass, packageNamePrefix, findFirst, findInAllParents, viewIds, outView);
    }

    private static <E extends View> void searchFromRoot(
            View view, Class<E> viewClass, String packageNamePrefix,
            boolean findFirst, boolean findInAllParents,
            List<Integer> viewIds, List<E> outView) {

        View top = findTopParentView(view);
        findViewsInTree(top, viewClass, packageNamePrefix, findFirst, findInAllParents, viewIds, outView);
    }

    private static View findTopParentView(View view) {
        View currentView = view;
        // Stops at the first view whose parent is not a ViewGroup, such as the window's root view,
        // so the search also covers views outside android.R.id.content.
        while (currentView.getParent() != null
                && currentView.getParent() instanceof ViewGroup) {
            currentView = (View) currentView.getParent();
        }
        return currentView;
    }

    public static <E extends View> void findViews(View v, Class<E> viewClass, boolean findFirst,
                                                  boolean findInAllParents, List<Integer> viewIds,
                                                  List<E> outView) {
        findViewsInTree(v, viewClass, null, findFirst, findInAllParents, viewIds, outView);
    }

    public static <E extends View> void findViewsInTree(
            View parentView, Class<E> viewClass, String packageNamePrefix,
            boolean findFirst, boolean findInAllParents,
            List<Integer> viewIds, List<E> outView) {
        // Only children are tested, never parentView itself, and a non-ViewGroup adds nothing.
        if (parentView instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) parentView;
            for (int i=0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                // Example: a Button search with findFirst over [TextView, FrameLayout[Button]]
                // rejects TextView, descends FrameLayout, adds Button and returns; the outer loop
                // then sees one entry and stops.
                if (matchesFilter(child, viewClass, packageNamePrefix, viewIds)) {
                    outView.add((E) child);
                    if (findFirst) return;
                    // Without findInAllParents a matched child's subtree is skipped, so nested
                    // matches inside a match are not collected.
                    if (findInAllParents) {
                        findViewsInTree(child, viewClass, packageNamePrefix, findFirst, findInAllParents, viewIds, outView);
                    }
                }
                else {
                    findViewsInTree(child, viewClass, packageNamePrefix, findFirst, findInAllParents, viewIds, outView);
                    // The size check covers the whole list, not just what this call added.
                    if (outView != null && outView.size() > 0 && findFirst) return;
                }
            }
        }
    }

    public static <E extends View> boolean matchesFilter(
            View view, Class<E> viewClass, String packageNamePrefix,
            List<Integer> viewIds) {

        boolean vcPass = viewClass.isInstance(view);
        // Each check depends on the one before; a null or empty id list accepts any id.
        boolean idPass = vcPass && (viewIds == null || viewIds.isEmpty() || viewIds.contains(view.getId()));
        // The prefix is matched against the runtime class's fully qualified name, and null accepts
        // every class.
        boolean npPass = idPass && (packageNamePrefix == null ||
                view.getClass().getName().startsWith(packageNamePrefix));

        return (vcPass && idPass && npPass);
    }

    public static Activity getActivity(View v) {
        if (v == null) return null;

        View currentView = v;
        // The climb stops at the content view or at a view whose parent is not a View, so a
        // detached view keeps its own context.
        while (currentView.getId() != android.R.id.content &&
                currentView.getParent() instanceof View) {
            currentView = (View) currentView.getParent();
        }

        Context context = currentView.getContext();
        // Wrappers are peeled through getBaseContext until an Activity appears; reaching a
        // non-wrapper context, or a null base, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            else {
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        return null;
    }

}
