package com.ralteto.hub.bean;

/**
 * A roll card as cached by DataCreate.saveHomeRollListUser. It is a HomePeopleBean, so the list
 * that getHomeRollListuser reads back holds HomePeopleBeans, as its return type says.
 */
public class HomeRollBean extends HomePeopleBean {
}
