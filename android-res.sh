#!/bin/bash
# Maven runs this: unpacks the AndroidX AARs into target/classes, links the resources, compiles R.
set -e
T=target/aar
mkdir -p $T target/gen
for a in androidx.{activity:activity:1.1.0,annotation:annotation-experimental:1.0.0,appcompat:appcompat{,-resources}:1.2.0} \
  androidx.{arch.core:core-runtime:2.1.0,cardview:cardview:1.0.0,coordinatorlayout:coordinatorlayout:1.1.0,core:core:1.3.0} \
  androidx.{cursoradapter:cursoradapter,customview:customview,drawerlayout:drawerlayout,interpolator:interpolator}:1.0.0 \
  androidx.{fragment:fragment:1.2.5,lifecycle:lifecycle-livedata:2.0.0,loader:loader:1.0.0,recyclerview:recyclerview:1.1.0} \
  androidx.lifecycle:lifecycle-{livedata-core,runtime,viewmodel,viewmodel-savedstate}:2.2.0 \
  androidx.{savedstate:savedstate:1.0.0,transition:transition:1.2.0,versionedparcelable:versionedparcelable:1.1.0} \
  androidx.vectordrawable:vectordrawable{,-animated}:1.1.0 androidx.viewpager{:viewpager,2:viewpager2}:1.0.0 \
  com.google.android.material:material:1.2.1 androidx.test:monitor:1.8.0 androidx.test.espresso:espresso-idling-resource:3.7.0 \
  androidx.{annotation:annotation:1.8.1,collection:collection:1.1.0,lifecycle:lifecycle-common:2.2.0,arch.core:core-common:2.1.0}:jar; do
  IFS=: read -r g n v t <<< "$a"
  d=$T/$n-$v
  [ ! -d $d ] || continue
  mvn -q -B dependency:copy -Dartifact=$g:$n:$v:${t:=aar} -DoutputDirectory=$T
  unzip -qo $d.$t -d $d
  c=$d/classes.jar
  [ $t = aar ] || c=$d.jar
  unzip -qo $c -d target/classes
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d/res.zip
done
aapt2 compile --dir src/main/res -o target/app.zip
aapt2 link -o target/app.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --java target/gen --auto-add-overlay $(printf -- '-R %s ' $T/*/res.zip) target/app.zip \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/*/AndroidManifest.xml | sort -u | paste -sd:)
javac -nowarn -d target/classes $(find target/gen -name R.java)
