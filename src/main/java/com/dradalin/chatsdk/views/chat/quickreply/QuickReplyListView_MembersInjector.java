/*
 * Supplies the log field of a QuickReplyListView after construction: injectMembers takes one Log
 * from the held provider on each call and assigns it through the static injectLog method.
 */
package com.dradalin.chatsdk.views.chat.quickreply;

import com.dradalin.chatsdk.log.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuickReplyListView_MembersInjector implements MembersInjector<QuickReplyListView> {
  private final Provider<Log> logProvider;

  public QuickReplyListView_MembersInjector(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  public static MembersInjector<QuickReplyListView> create(Provider<Log> logProvider) {
    return new QuickReplyListView_MembersInjector(logProvider);
  }

  @Override
  public void injectMembers(QuickReplyListView instance) {
    injectLog(instance, logProvider.get());
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.views.chat.quickreply.QuickReplyListView.log")
  public static void injectLog(QuickReplyListView instance, Log log) {
    // The direct assignment means the log field must stay visible to this package, and calling
    // this again replaces the previous Log.
    instance.log = log;
  }
}
