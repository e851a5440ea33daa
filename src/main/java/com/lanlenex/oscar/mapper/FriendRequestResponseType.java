package com.lanlenex.oscar.mapper;

import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.model.remote.FriendRequest;
import com.lanlenex.oscar.model.remote.Response;

// Captures the generic type Response<FriendRequest> for Gson
public class FriendRequestResponseType extends TypeToken<Response<FriendRequest>> {}
