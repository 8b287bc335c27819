package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Aspect closure that runs HomeFragment.onCreateView. State holds fragment, inflater, container,
 * saved state and join point, in that order.
 */
public class HomeFragmentViewCreator extends AroundClosure {
    public HomeFragmentViewCreator(Object[] objectList) {
        super(objectList);
    }

    @Override
    public Object run(Object[] objectList) {
        return ((com.android.pig.travel.fragment.HomeFragment)this.state[0]).onCreateView((LayoutInflater)this.state[1], (ViewGroup)this.state[2], (Bundle)this.state[3]);
    }
}
