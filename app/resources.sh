#!/bin/bash
# Packs the app's resources with those of the unpacked AARs into target/resources.ap_ using
# Debian's aapt (v1), and writes the R classes of the libraries. The app's own R class is the one
# in src/main/java: public.py pins each resource that src/main/res defines to the id it gives.
set -e
T=target A=../android/target/aar
rm -rf $T/generated-sources/r $T/res && mkdir -p $T/generated-sources/r $T/res/values
S=() P=()
for d in $A/*; do
  [ -d $d/res ] || continue
  # What aapt v1 cannot read: API 31+ folders, attr formats on android: attrs, forward @id
  # references, <id> tags and fractions written as <dimen>.
  find $d/res -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
  find $d/res -name '*.xml' -exec sed -i -E \
    -e 's#<attr format="[a-z|]+" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#"@id/#"@+id/#g' -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
# aapt v1 knows the framework of API 29: the manifest attributes of later APIs are left out of its copy.
sed '/android:dataExtractionRules/d' ../src/main/AndroidManifest.xml > $T/AndroidManifest.xml
python3 public.py ../src/main/java/com/talbevio/campus/R.java ../src/main/res $T/res/values/public.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -S ../src/main/res -S $T/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${P[*]}") \
  -J $T/generated-sources/r -F $T/resources.ap_
rm $T/generated-sources/r/com/talbevio/campus/R.java
# Where Robolectric finds the packed resources and the manifest.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_custom_package=com.talbevio.campus
P
