package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Aspect closure that runs UserFragment.onCreateView. State holds fragment, inflater, container,
 * saved state and join point, in that order.
 */
public class UserFragmentViewCreator extends AroundClosure {
    public UserFragmentViewCreator(Object[] objectList) {
        super(objectList);
    }

    @Override
    public Object run(Object[] objectList) {
        return ((com.android.pig.travel.fragment.UserFragment)this.state[0]).onCreateView((LayoutInflater)this.state[1], (ViewGroup)this.state[2], (Bundle)this.state[3]);
    }
}
