/*
 * Declares the app's dependency-injection graph as a tree of Dagger components nested in one
 * holder class, with each component tied to an Android lifetime by its scope annotation.
 * SingletonC is the root. Small builder modules use their subcomponents attribute to attach each
 * child and bind its Builder to the matching Hilt builder type. The resulting tree runs SingletonC
 * to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. A child can only be built from a live
 * parent, and it sees every binding its ancestors hold but none held by its siblings.
 */
package com.obvolia.gaokao;

import com.mj.common.di.DataStoreModule;
import com.mj.data.college.di.NetworkModule;
import com.obvolia.gaokao.feature.article.ArticleDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.aspiration.AspirationInputViewModel_HiltModules;
import com.obvolia.gaokao.feature.aspiration.detail.AspirationDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.aspiration.my.MyAspirationViewModel_HiltModules;
import com.obvolia.gaokao.feature.aspiration.my.SendEmailViewModel_HiltModules;
import com.obvolia.gaokao.feature.expertData.ExpertDataDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.materials.MyMaterialsViewModel_HiltModules;
import com.obvolia.gaokao.feature.order.OrderListViewModel_HiltModules;
import com.obvolia.gaokao.feature.order.detail.OrderDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.SchoolFindViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.admission.AdmissionPlanViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.SchoolDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.fullInstitute.FullInstituteViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.fullLife.FullSchoolLifeViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.fullSpecial.FullSpecialConfigViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.fullintro.SchoolFullIntroViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.scoreAnalysis.ScoreAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.subpage.score.SchoolCollegeScoreViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.detail.subpage.score.SchoolMajorScoreViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.filter.SchoolFilterViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.rank.SchoolRankListViewModel_HiltModules;
import com.obvolia.gaokao.feature.school.rank.SchoolRankViewModel_HiltModules;
import com.obvolia.gaokao.feature.score.SameScoreDirectionViewModel_HiltModules;
import com.obvolia.gaokao.feature.score.line.ProvinceLineViewModel_HiltModules;
import com.obvolia.gaokao.feature.score.section.OnePointPerSectionViewModel_HiltModules;
import com.obvolia.gaokao.feature.special.SpecialFindViewModel_HiltModules;
import com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.special.detail.jobhealth.SpecialJobHealthDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.user.login.LoginViewModel_HiltModules;
import com.obvolia.gaokao.feature.user.prefer.PreferChangeViewModel_HiltModules;
import com.obvolia.gaokao.feature.user.prefer.PreferItemChangeViewModel_HiltModules;
import com.obvolia.gaokao.feature.user.prefer.PreferenceGuideViewModel_HiltModules;
import com.obvolia.gaokao.feature.user.prefer.ScoreInputGuideViewModel_HiltModules;
import com.obvolia.gaokao.feature.version.VersionUpdateViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.analysis.employment.EmploymentAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.analysis.major.MajorAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.analysis.school.AdmissionAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.fillable.FillableMajorViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.my.detail.VolunteerDetailViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.my.edit.VolunteerEditViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.my.export.ExportVolunteerViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.my.list.MyVolunteerListViewModel_HiltModules;
import com.obvolia.gaokao.feature.volunteer.simulation.VolunteerSimulationViewModel_HiltModules;
import com.obvolia.gaokao.main.ai.AiReportGuideViewModel_HiltModules;
import com.obvolia.gaokao.main.ai.AiViewModel_HiltModules;
import com.obvolia.gaokao.main.ai.detail.AiDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.ai.reportdetail.PlanningReportDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.ai.reportdetail.RiskDiagnosisReportDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.ai.reportdetail.VolunteerReportDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.home.HomeViewModel_HiltModules;
import com.obvolia.gaokao.main.home.ScoreInputPopupViewModel_HiltModules;
import com.obvolia.gaokao.main.home.subpage.FollowedSchoolViewModel_HiltModules;
import com.obvolia.gaokao.main.home.subpage.HotNewsViewModel_HiltModules;
import com.obvolia.gaokao.main.home.subpage.IndexHeatViewModel_HiltModules;
import com.obvolia.gaokao.main.home.subpage.ProvinceHeatViewModel_HiltModules;
import com.obvolia.gaokao.main.home.subpage.RankingListViewModel_HiltModules;
import com.obvolia.gaokao.main.job.JobViewModel_HiltModules;
import com.obvolia.gaokao.main.job.alljobs.AllJobsViewModel_HiltModules;
import com.obvolia.gaokao.main.job.comparison.JobComparisonViewModel_HiltModules;
import com.obvolia.gaokao.main.job.comparison.detail.JobComparisonDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.job.detail.JobDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.job.detail.subpage.JobDevelopmentViewModel_HiltModules;
import com.obvolia.gaokao.main.job.detail.subpage.JobIntroViewModel_HiltModules;
import com.obvolia.gaokao.main.job.detail.subpage.RecruitAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.main.job.detail.subpage.SalaryAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.main.job.enterprise.EnterpriseViewModel_HiltModules;
import com.obvolia.gaokao.main.job.enterprise.detail.EnterpriseDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.PublicExamViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.subScreen.InstitutionExamViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.subScreen.NationalExamViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.subScreen.ProvincialExamViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.subScreen.SelectedGraduateExamViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.subScreen.TeacherExamViewModel_HiltModules;
import com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam.NationalExamAnalysisViewModel_HiltModules;
import com.obvolia.gaokao.main.member.MemberViewModel_HiltModules;
import com.obvolia.gaokao.main.member.pay.VipPayViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.MineViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.advice.AdviceInputViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.collectionList.CollectionListViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.messegeList.MessegeListViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.messegeList.detail.MessegeDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.privacyPolicy.PrivacyPolicyViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.setting.SettingViewModel_HiltModules;
import com.obvolia.gaokao.main.mine.userAgreement.UserAgreementViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.DownloadPaperViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.PaperViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.detailpage.examination.ExaminationDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.detailpage.examination.ExaminationSubjectViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MockExamDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MockExamSprintTopicsDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.detailpage.subjectexam.SubjectExamDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.examination.ExaminationViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookViewModel_HiltModules;
import com.obvolia.gaokao.main.paper.mockexam.MockExamMonthlyViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.RankViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.compensation.OccupationCompensationViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.heat.HeatRankPageViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.IndexHotViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.SchoolIndexViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.career.CareerIndexDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.career.CareerIndexViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.exam.ExamIndexViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.province.ProvinceIndexViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.school.SchoolIndexDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexDetailViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.professional.ProfessionalRankPageViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.rating.OccupationRatingViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.school.SchoolRankPageViewModel_HiltModules;
import com.obvolia.gaokao.main.rank.search.SearchViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder with no state of its own. Only the nested types matter to Dagger, and the tree comes from
 * the subcomponents attributes and module lists, not from the order in which the types appear.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder is never instantiated. Nothing needs an instance, because every member
   * is a static nested type or interface.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Per-activity graph, made a child of ActivityRetainedC by ActivityCBuilderModule. A new
   * instance is built for each activity while the retained parent outlives configuration changes.
   * MainActivity_GeneratedInjector is the only injector interface here, so MainActivity is the
   * activity whose fields this graph fills. FragmentCBuilderModule and ViewCBuilderModule attach
   * FragmentC and ViewC beneath it, and the matching entry points let Hilt's managers reach those
   * builders. The default-factory entry points give the activity its ViewModel factory, which
   * builds ViewModelC from the retained parent, not from this graph.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule. Callers hand in the Activity as
    // the seed instance and then call build(), so the graph always has its activity bound before
    // any injection runs.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Exposed to Hilt as ViewComponentBuilder and takes the View before build(). The builder is
     * reachable only from an ActivityC, so a view's graph requires its hosting activity's graph to
     * exist first.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-fragment graph under ActivityC. Fragment code can therefore inject its host activity's
   * scoped objects, but nothing held by a sibling fragment's graph. ViewWithFragmentCBuilderModule
   * hangs ViewWithFragmentC beneath it. The fragment entry point supplies a fragment's default
   * ViewModel factory, and the view-builder entry point lets Hilt build graphs for views inside
   * this fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound as FragmentComponentBuilder and takes the Fragment seed. The binding lives in
    // ActivityC, so a fragment's graph can only be made after its activity's graph exists.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound as ViewWithFragmentComponentBuilder and takes the View. Its parent is the FragmentC of
     * the fragment hosting that view, so that fragment's graph must already exist.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Graph that lasts across an activity's configuration changes, made a child of SingletonC. It
   * parents both ActivityC and ViewModelC. ViewModels can therefore use retained and singleton
   * bindings, but never activity-scoped ones, because ActivityC is their sibling. Each ViewModel's
   * KeyModule here pairs with its BindsModule in ViewModelC. The key set tells the factory which
   * ViewModel classes Hilt may create, and the map in ViewModelC holds their providers, so adding
   * a new ViewModel needs an entry in both lists.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ArticleDetailViewModel_HiltModules.KeyModule.class,
          AspirationInputViewModel_HiltModules.KeyModule.class,
          AspirationDetailViewModel_HiltModules.KeyModule.class,
          MyAspirationViewModel_HiltModules.KeyModule.class,
          SendEmailViewModel_HiltModules.KeyModule.class,
          ExpertDataDetailViewModel_HiltModules.KeyModule.class,
          MyMaterialsViewModel_HiltModules.KeyModule.class,
          MemberViewModel_HiltModules.KeyModule.class,
          VipPayViewModel_HiltModules.KeyModule.class,
          OrderDetailViewModel_HiltModules.KeyModule.class,
          OrderListViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          FollowedSchoolViewModel_HiltModules.KeyModule.class,
          HotNewsViewModel_HiltModules.KeyModule.class,
          IndexHeatViewModel_HiltModules.KeyModule.class,
          ProvinceHeatViewModel_HiltModules.KeyModule.class,
          RankingListViewModel_HiltModules.KeyModule.class,
          ScoreInputPopupViewModel_HiltModules.KeyModule.class,
          JobViewModel_HiltModules.KeyModule.class,
          AllJobsViewModel_HiltModules.KeyModule.class,
          JobIntroViewModel_HiltModules.KeyModule.class,
          JobDevelopmentViewModel_HiltModules.KeyModule.class,
          JobDetailViewModel_HiltModules.KeyModule.class,
          RecruitAnalysisViewModel_HiltModules.KeyModule.class,
          SalaryAnalysisViewModel_HiltModules.KeyModule.class,
          SpecialJobHealthDetailViewModel_HiltModules.KeyModule.class,
          JobComparisonViewModel_HiltModules.KeyModule.class,
          JobComparisonDetailViewModel_HiltModules.KeyModule.class,
          EnterpriseViewModel_HiltModules.KeyModule.class,
          EnterpriseDetailViewModel_HiltModules.KeyModule.class,
          PublicExamViewModel_HiltModules.KeyModule.class,
          ProvincialExamViewModel_HiltModules.KeyModule.class,
          TeacherExamViewModel_HiltModules.KeyModule.class,
          NationalExamViewModel_HiltModules.KeyModule.class,
          NationalExamAnalysisViewModel_HiltModules.KeyModule.class,
          InstitutionExamViewModel_HiltModules.KeyModule.class,
          SelectedGraduateExamViewModel_HiltModules.KeyModule.class,
          MockExamDetailViewModel_HiltModules.KeyModule.class,
          MockExamMonthlyViewModel_HiltModules.KeyModule.class,
          MockExamSprintTopicsDetailViewModel_HiltModules.KeyModule.class,
          SubjectExamDetailViewModel_HiltModules.KeyModule.class,
          ExaminationDetailViewModel_HiltModules.KeyModule.class,
          ExaminationSubjectViewModel_HiltModules.KeyModule.class,
          ExaminationBookViewModel_HiltModules.KeyModule.class,
          ExaminationBookDetailViewModel_HiltModules.KeyModule.class,
          ExaminationViewModel_HiltModules.KeyModule.class,
          PaperViewModel_HiltModules.KeyModule.class,
          DownloadPaperViewModel_HiltModules.KeyModule.class,
          RankViewModel_HiltModules.KeyModule.class,
          IndexHotViewModel_HiltModules.KeyModule.class,
          SchoolIndexViewModel_HiltModules.KeyModule.class,
          ProvinceIndexViewModel_HiltModules.KeyModule.class,
          SpecialIndexViewModel_HiltModules.KeyModule.class,
          ExamIndexViewModel_HiltModules.KeyModule.class,
          SpecialIndexDetailViewModel_HiltModules.KeyModule.class,
          CareerIndexDetailViewModel_HiltModules.KeyModule.class,
          CareerIndexViewModel_HiltModules.KeyModule.class,
          SchoolIndexDetailViewModel_HiltModules.KeyModule.class,
          HeatRankPageViewModel_HiltModules.KeyModule.class,
          SchoolRankPageViewModel_HiltModules.KeyModule.class,
          ProfessionalRankPageViewModel_HiltModules.KeyModule.class,
          OccupationRatingViewModel_HiltModules.KeyModule.class,
          OccupationCompensationViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          AiViewModel_HiltModules.KeyModule.class,
          AiDetailViewModel_HiltModules.KeyModule.class,
          AiReportGuideViewModel_HiltModules.KeyModule.class,
          VolunteerReportDetailViewModel_HiltModules.KeyModule.class,
          RiskDiagnosisReportDetailViewModel_HiltModules.KeyModule.class,
          PlanningReportDetailViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          VersionUpdateViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          AdviceInputViewModel_HiltModules.KeyModule.class,
          CollectionListViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          PrivacyPolicyViewModel_HiltModules.KeyModule.class,
          UserAgreementViewModel_HiltModules.KeyModule.class,
          MessegeListViewModel_HiltModules.KeyModule.class,
          MessegeDetailViewModel_HiltModules.KeyModule.class,
          VolunteerDetailViewModel_HiltModules.KeyModule.class,
          VolunteerEditViewModel_HiltModules.KeyModule.class,
          AdmissionAnalysisViewModel_HiltModules.KeyModule.class,
          MajorAnalysisViewModel_HiltModules.KeyModule.class,
          EmploymentAnalysisViewModel_HiltModules.KeyModule.class,
          VolunteerSimulationViewModel_HiltModules.KeyModule.class,
          FillableMajorViewModel_HiltModules.KeyModule.class,
          ExportVolunteerViewModel_HiltModules.KeyModule.class,
          MyVolunteerListViewModel_HiltModules.KeyModule.class,
          SchoolRankViewModel_HiltModules.KeyModule.class,
          SchoolRankListViewModel_HiltModules.KeyModule.class,
          SchoolFilterViewModel_HiltModules.KeyModule.class,
          SchoolFullIntroViewModel_HiltModules.KeyModule.class,
          SchoolCollegeScoreViewModel_HiltModules.KeyModule.class,
          FullSchoolLifeViewModel_HiltModules.KeyModule.class,
          SchoolMajorScoreViewModel_HiltModules.KeyModule.class,
          SchoolMajorsViewModel_HiltModules.KeyModule.class,
          SchoolEnrollmentPlanViewModel_HiltModules.KeyModule.class,
          AdmissionPlanViewModel_HiltModules.KeyModule.class,
          ScoreAnalysisViewModel_HiltModules.KeyModule.class,
          FullSpecialConfigViewModel_HiltModules.KeyModule.class,
          SpecialFindViewModel_HiltModules.KeyModule.class,
          SpecialDetailViewModel_HiltModules.KeyModule.class,
          SchoolFindViewModel_HiltModules.KeyModule.class,
          SchoolDetailViewModel_HiltModules.KeyModule.class,
          FullInstituteViewModel_HiltModules.KeyModule.class,
          PreferenceGuideViewModel_HiltModules.KeyModule.class,
          PreferChangeViewModel_HiltModules.KeyModule.class,
          PreferItemChangeViewModel_HiltModules.KeyModule.class,
          ScoreInputGuideViewModel_HiltModules.KeyModule.class,
          ProvinceLineViewModel_HiltModules.KeyModule.class,
          OnePointPerSectionViewModel_HiltModules.KeyModule.class,
          SameScoreDirectionViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound as ActivityRetainedComponentBuilder and reached through SingletonC's retained-builder
    // entry point. The retained manager uses it to build one instance per activity lifetime, which
    // outlives rotations.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound as ServiceComponentBuilder and reached through SingletonC's service-builder entry
     * point. It receives the Service before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The subcomponents attribute makes ActivityRetainedC a child of whichever component installs
   * this module, which here is SingletonC. Without it, the Builder below would have no binding to
   * alias.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only by SingletonC, which makes ServiceC a direct child of the root and keeps
   * services independent of any activity graph.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets the service component manager request the plain ServiceComponentBuilder type and
     * receive ServiceC's builder in return.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not SingletonC, so each ActivityC hangs off the longer-lived
   * retained graph of its activity. That makes retained-scoped objects visible to activity code.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Alias read through ActivityComponentManager's builder entry point on ActivityRetainedC,
     * which is how an activity obtains the builder for its own graph.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed by ActivityRetainedC, placing ViewModelC beside ActivityC. If it moved under
   * ActivityC, ViewModel graphs would be tied to one activity instance instead of the retained
   * lifetime.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * The ViewModel factory asks for ViewModelComponentBuilder, and this alias resolves that
     * request to ViewModelC's builder. Hilt uses it to make a fresh ViewModelC for each ViewModel
     * it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, so ViewC graphs exist only beneath an activity graph and share that
   * activity's scoped objects.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Alias read through ViewComponentManager's view-builder entry point on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, making each FragmentC a child of its host activity's graph, so
   * fragments in one activity share that activity's scoped bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Alias read through FragmentComponentManager's builder entry point on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by FragmentC, so views inside a fragment get a graph under that fragment rather than
   * directly under the activity, and they can inject fragment-scoped objects.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Alias read through the with-fragment view-builder entry point on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent(
      modules = {
          AdmissionAnalysisViewModel_HiltModules.BindsModule.class,
          AdmissionPlanViewModel_HiltModules.BindsModule.class,
          AdviceInputViewModel_HiltModules.BindsModule.class,
          AiDetailViewModel_HiltModules.BindsModule.class,
          AiReportGuideViewModel_HiltModules.BindsModule.class,
          AiViewModel_HiltModules.BindsModule.class,
          AllJobsViewModel_HiltModules.BindsModule.class,
          ArticleDetailViewModel_HiltModules.BindsModule.class,
          AspirationDetailViewModel_HiltModules.BindsModule.class,
          AspirationInputViewModel_HiltModules.BindsModule.class,
          CareerIndexDetailViewModel_HiltModules.BindsModule.class,
          CareerIndexViewModel_HiltModules.BindsModule.class,
          CollectionListViewModel_HiltModules.BindsModule.class,
          DownloadPaperViewModel_HiltModules.BindsModule.class,
          EmploymentAnalysisViewModel_HiltModules.BindsModule.class,
          EnterpriseDetailViewModel_HiltModules.BindsModule.class,
          EnterpriseViewModel_HiltModules.BindsModule.class,
          ExamIndexViewModel_HiltModules.BindsModule.class,
          ExaminationBookDetailViewModel_HiltModules.BindsModule.class,
          ExaminationBookViewModel_HiltModules.BindsModule.class,
          ExaminationDetailViewModel_HiltModules.BindsModule.class,
          ExaminationSubjectViewModel_HiltModules.BindsModule.class,
          ExaminationViewModel_HiltModules.BindsModule.class,
          ExpertDataDetailViewModel_HiltModules.BindsModule.class,
          ExportVolunteerViewModel_HiltModules.BindsModule.class,
          FillableMajorViewModel_HiltModules.BindsModule.class,
          FollowedSchoolViewModel_HiltModules.BindsModule.class,
          FullInstituteViewModel_HiltModules.BindsModule.class,
          FullSchoolLifeViewModel_HiltModules.BindsModule.class,
          FullSpecialConfigViewModel_HiltModules.BindsModule.class,
          HeatRankPageViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HotNewsViewModel_HiltModules.BindsModule.class,
          IndexHeatViewModel_HiltModules.BindsModule.class,
          IndexHotViewModel_HiltModules.BindsModule.class,
          InstitutionExamViewModel_HiltModules.BindsModule.class,
          JobComparisonDetailViewModel_HiltModules.BindsModule.class,
          JobComparisonViewModel_HiltModules.BindsModule.class,
          JobDetailViewModel_HiltModules.BindsModule.class,
          JobDevelopmentViewModel_HiltModules.BindsModule.class,
          JobIntroViewModel_HiltModules.BindsModule.class,
          JobViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MajorAnalysisViewModel_HiltModules.BindsModule.class,
          MemberViewModel_HiltModules.BindsModule.class,
          MessegeDetailViewModel_HiltModules.BindsModule.class,
          MessegeListViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          MockExamDetailViewModel_HiltModules.BindsModule.class,
          MockExamMonthlyViewModel_HiltModules.BindsModule.class,
          MockExamSprintTopicsDetailViewModel_HiltModules.BindsModule.class,
          MyAspirationViewModel_HiltModules.BindsModule.class,
          MyMaterialsViewModel_HiltModules.BindsModule.class,
          MyVolunteerListViewModel_HiltModules.BindsModule.class,
          NationalExamAnalysisViewModel_HiltModules.BindsModule.class,
          NationalExamViewModel_HiltModules.BindsModule.class,
          OccupationCompensationViewModel_HiltModules.BindsModule.class,
          OccupationRatingViewModel_HiltModules.BindsModule.class,
          OnePointPerSectionViewModel_HiltModules.BindsModule.class,
          OrderDetailViewModel_HiltModules.BindsModule.class,
          OrderListViewModel_HiltModules.BindsModule.class,
          PaperViewModel_HiltModules.BindsModule.class,
          PlanningReportDetailViewModel_HiltModules.BindsModule.class,
          PreferChangeViewModel_HiltModules.BindsModule.class,
          PreferItemChangeViewModel_HiltModules.BindsModule.class,
          PreferenceGuideViewModel_HiltModules.BindsModule.class,
          PrivacyPolicyViewModel_HiltModules.BindsModule.class,
          ProfessionalRankPageViewModel_HiltModules.BindsModule.class,
          ProvinceHeatViewModel_HiltModules.BindsModule.class,
          ProvinceIndexViewModel_HiltModules.BindsModule.class,
          ProvinceLineViewModel_HiltModules.BindsModule.class,
          ProvincialExamViewModel_HiltModules.BindsModule.class,
          PublicExamViewModel_HiltModules.BindsModule.class,
          RankViewModel_HiltModules.BindsModule.class,
          RankingListViewModel_HiltModules.BindsModule.class,
          RecruitAnalysisViewModel_HiltModules.BindsModule.class,
          RiskDiagnosisReportDetailViewModel_HiltModules.BindsModule.class,
          SalaryAnalysisViewModel_HiltModules.BindsModule.class,
          SameScoreDirectionViewModel_HiltModules.BindsModule.class,
          SchoolCollegeScoreViewModel_HiltModules.BindsModule.class,
          SchoolDetailViewModel_HiltModules.BindsModule.class,
          SchoolEnrollmentPlanViewModel_HiltModules.BindsModule.class,
          SchoolFilterViewModel_HiltModules.BindsModule.class,
          SchoolFindViewModel_HiltModules.BindsModule.class,
          SchoolFullIntroViewModel_HiltModules.BindsModule.class,
          SchoolIndexDetailViewModel_HiltModules.BindsModule.class,
          SchoolIndexViewModel_HiltModules.BindsModule.class,
          SchoolMajorScoreViewModel_HiltModules.BindsModule.class,
          SchoolMajorsViewModel_HiltModules.BindsModule.class,
          SchoolRankListViewModel_HiltModules.BindsModule.class,
          SchoolRankPageViewModel_HiltModules.BindsModule.class,
          SchoolRankViewModel_HiltModules.BindsModule.class,
          ScoreAnalysisViewModel_HiltModules.BindsModule.class,
          ScoreInputGuideViewModel_HiltModules.BindsModule.class,
          ScoreInputPopupViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SelectedGraduateExamViewModel_HiltModules.BindsModule.class,
          SendEmailViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SpecialDetailViewModel_HiltModules.BindsModule.class,
          SpecialFindViewModel_HiltModules.BindsModule.class,
          SpecialIndexDetailViewModel_HiltModules.BindsModule.class,
          SpecialIndexViewModel_HiltModules.BindsModule.class,
          SpecialJobHealthDetailViewModel_HiltModules.BindsModule.class,
          SubjectExamDetailViewModel_HiltModules.BindsModule.class,
          TeacherExamViewModel_HiltModules.BindsModule.class,
          UserAgreementViewModel_HiltModules.BindsModule.class,
          VersionUpdateViewModel_HiltModules.BindsModule.class,
          VipPayViewModel_HiltModules.BindsModule.class,
          VolunteerDetailViewModel_HiltModules.BindsModule.class,
          VolunteerEditViewModel_HiltModules.BindsModule.class,
          VolunteerReportDetailViewModel_HiltModules.BindsModule.class,
          VolunteerSimulationViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound as ViewModelComponentBuilder. The factory seeds it with the ViewModel's
    // SavedStateHandle before build(), so each model's graph can inject its own saved state.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
